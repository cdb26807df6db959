package app.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动购买流程的任务类。
 */
public class BillingFlowLauncher implements Runnable {

    public final ProductDetails product;
    public final GooglePayHelper payManager;

    public BillingFlowLauncher(GooglePayHelper payManager, ProductDetails product) {
        this.payManager = payManager;
        this.product = product;
    }

    /**
     * Builds purchase parameters for this one product and starts the purchase screen. Every
     * outcome other than the started activity goes to the purchases listener and ends the run.
     */
    @Override
    public void run() {
        // Stays empty when the product has no subscription offers.
        String selectedOfferToken = "";
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers != null && offers.size() > 0) {
            // 此处自动拿首项，更应当是按照用户已选定项
            selectedOfferToken = offers.get(0).getOfferToken();
        }

        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // setProductDetails takes the one-time offer's token; a subscription's first offer token
        // replaces it.
        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        if (!selectedOfferToken.isEmpty()) {
            productParamsBuilder.setOfferToken(selectedOfferToken);
        }
        productDetailsParamsList.add(productParamsBuilder.build());

        // The helper's orderId becomes the obfuscated account id, which comes back on the purchase.
        String obfuscatedAccountId = payManager.orderId;
        BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .build();

        // Launch the billing flow. Success only starts the purchase screen; the purchase result
        // itself arrives at the purchases listener.
        payManager.billingClient.launchBillingFlow(payManager.activity, billingParams);
    }
}
