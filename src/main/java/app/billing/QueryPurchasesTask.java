package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.lib.recharge.bean.PurchaseAndType;

import e0.n_2;
import e0.q_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a restore. The subscription query begins only after the in-app results arrive, and both
 * queries share one list.
 */
public class QueryPurchasesTask implements Runnable {
    public final GooglePayHelper helper;

    public QueryPurchasesTask(GooglePayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        final List purchases = new ArrayList<>();

        q_2.a_2 inappBuilder = new q_2.a_2();
        inappBuilder.a = "inapp";
        q_2 inappParams = inappBuilder.a();

        //查询内购
        helper.billingClient.b(inappParams, new n_2() {
            @Override
            public void a(@NonNull e0.h billingResult, @NonNull List<Purchase> list) {
                // A failed or empty in-app query adds nothing, but the subscription query still
                // runs.
                if (billingResult.a == 0 && list.size() > 0) {
                    for (Purchase p : list) {
                        purchases.add(new PurchaseAndType(p, 0));
                    }
                }

                //查询订阅
                q_2.a_2 subsBuilder = new q_2.a_2();
                subsBuilder.a = "subs";
                q_2 params = subsBuilder.a();
                helper.billingClient.b(params, new RestorePurchasesListener(helper, purchases));
            }
        });
    }
}
