package app.billing;

import com.lib.recharge.bean.ResultInfo;

import e0.p_2;

import java.util.List;

// 查询商品详情
public class SkuQueryTask implements Runnable {

    public final List skus;
    public final e0.m callback;
    public final  GooglePayHelper payManager;

    public SkuQueryTask(GooglePayHelper payManager,List skus, e0.m callback) {
        this.payManager = payManager;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception while building or sending the query is caught here and reported to the pay
        // callback as code 28 with its message. It is not rethrown.
        try {
            p_2.a_2 querySkuDetailsParamsBuilder = new p_2.a_2();
            querySkuDetailsParamsBuilder.a(skus);
            p_2 params = new p_2(querySkuDetailsParamsBuilder);
            payManager.billingClient.a(params, callback);
        }catch (Exception e){
            payManager.callback.onResult(new ResultInfo<>().error(28, e.getMessage()));
            e.printStackTrace();
        }
    }
}
