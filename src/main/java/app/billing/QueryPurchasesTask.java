/*
 * Gathers the user's existing purchases for a restore. In-app items come first and are tagged with
 * type 0; subscriptions follow, and RestorePurchasesListener tags them with type 1 before deciding
 * what to do with the combined list.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lib.recharge.bean.PurchaseAndType;

import java.util.ArrayList;
import java.util.List;

public class QueryPurchasesTask implements Runnable {
    public final GooglePayHelper helper;

    public QueryPurchasesTask(GooglePayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Both queries share one list. The subscription query starts only from the in-app
        // callback, so in-app entries always come first.
        final List purchases = new ArrayList<>();

        QueryPurchasesParams inappParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();

        //查询内购
        helper.billingClient.queryPurchasesAsync(inappParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // A failed or empty in-app query adds nothing, but the subscription query still
                // runs.
                if (billingResult.getResponseCode() == 0 && list.size() > 0) {
                    for (Purchase p : list) {
                        purchases.add(new PurchaseAndType(p, 0));
                    }
                }

                //查询订阅
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                helper.billingClient.queryPurchasesAsync(params, new RestorePurchasesListener(helper, purchases));
            }
        });
    }
}
