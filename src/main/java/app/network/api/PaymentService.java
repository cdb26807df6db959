/*
 * Holder-based singleton exposing a PaymentApi built by the shared RxHelper factory; reach it
 * through PaymentServiceHolder.instance.
 */
package app.network.api;

import rx.RxHelper;

public class PaymentService {
    public PaymentApi paymentApi;

    public static class PaymentServiceHolder {
        public static PaymentService instance = new PaymentService();
    }

    private PaymentService() {
        paymentApi = RxHelper.Holder.INSTANCE.create(PaymentApi.class);
    }
}
