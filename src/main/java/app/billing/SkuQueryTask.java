/*
 * Queues a product details query for the given product list on the helper's billing client, with
 * the results delivered to the supplied listener.
 */
package app.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lib.recharge.bean.ResultInfo;

import java.util.List;

// 查询商品详情
public class SkuQueryTask implements Runnable {

    public final List skus;
    public final ProductDetailsResponseListener callback;
    public final  GooglePayHelper payManager;

    public SkuQueryTask(GooglePayHelper payManager,List skus, ProductDetailsResponseListener callback) {
        this.payManager = payManager;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            QueryProductDetailsParams.Builder querySkuDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();
            // skus is a raw List, so its element type is not checked here; setProductList expects
            // QueryProductDetailsParams.Product entries.
            querySkuDetailsParamsBuilder.setProductList(skus);
            QueryProductDetailsParams params = querySkuDetailsParamsBuilder.build();
            payManager.billingClient.queryProductDetailsAsync(params, callback);
        }catch (Exception e){
            payManager.callback.onResultReceived(new ResultInfo<>().error(28, e.getMessage()));
            e.printStackTrace();
        }
    }
}
