package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import e0.b0_2;
import e0.r_2;
import e0.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 启动购买流程的任务类。
 */
public class BillingFlowLauncher implements Runnable {

    public final e0.l product;
    public final GooglePayHelper payManager;

    public BillingFlowLauncher(GooglePayHelper payManager, e0.l product) {
        this.payManager = payManager;
        this.product = product;
    }

    /**
     * Builds purchase parameters for this one product and starts the purchase screen. Every
     * outcome other than the started activity goes to billingClient.e and ends the run.
     */
    @Override
    public void run() {
        // Stays empty when product.g is null or has no entries.
        String selectedOfferToken = "";
        List<e0.l.c_2> offers = product.g;
        if (offers != null && offers.size() > 0) {
            // 此处自动拿首项，更应当是按照用户已选定项
            selectedOfferToken = offers.get(0).a;
        }

        ArrayList<e0.g_2.a_2> productDetailsParamsList = new ArrayList<>();
        e0.g_2.a_2.a_3 productParamsBuilder = new e0.g_2.a_2.a_3();
        e0.l productDetails = product;
        productParamsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            productParamsBuilder.b = productDetails.a().a;
        }
        productParamsBuilder.b = selectedOfferToken;
        // These guards carry the messages used when the product or the offer token is missing.
        zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        productDetailsParamsList.add(new e0.g_2.a_2(productParamsBuilder));

        // With a set to true, the check below that demands old purchase information or an original
        // external transaction id can never throw.
        e0.g_2.b_2.a_2 updateParamsBuilder = new e0.g_2.b_2.a_2();
        updateParamsBuilder.a = true;

        // The helper's orderId becomes billingParams.b. Any non-null value counts as an extra
        // param, so the launch then needs billingClient.k.
        String obfuscatedAccountId = payManager.orderId;
        List<e0.g_2.a_2> paramsList = new ArrayList<>(productDetailsParamsList);
        // An empty list throws IllegalArgumentException. Here the list always holds the one
        // product added above.
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        e0.g_2.a_2 firstParams = paramsList.get(0);
        // Every entry must be non-null and share the first entry's type. An entry of type
        // "play_pass_subs" may differ.
        for (int i = 0; i < paramsList.size(); i++) {
            e0.g_2.a_2 params = paramsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        // Package names must match the first entry's, unless either entry is "play_pass_subs".
        for (e0.g_2.a_2 params : paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        e0.g_2 billingParams = new e0.g_2();
        // True when the first product's b() is non-empty. This also counts as an extra param in
        // the support check below.
        billingParams.a = hasProducts && !paramsList.get(0).a.b().isEmpty();
        billingParams.b = obfuscatedAccountId;
        billingParams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParamsBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        // Keeping b at 0 keeps d.b out of the extra-params test below.
        e0.g_2.b_2 updateParams = new e0.g_2.b_2();
        updateParams.a = null;
        updateParams.b = 0;
        billingParams.d = updateParams;
        billingParams.f = new ArrayList<>();
        billingParams.g = false;
        billingParams.e = zzu.zzk(paramsList);

        // Launch the billing flow
        e0.e_2 billingClient = (e0.e_2) payManager.billingClient;
        Activity activity = payManager.activity;
        // When c() is false the flow stops with b0_2.j, the same value later used for unexpected
        // exceptions.
        if (!billingClient.c()) {
            billingClient.e(b0_2.j);
        } else {
            // billingParams.f is set to a new empty list above, so this list starts empty and the
            // product-details path builds the bundle.
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(billingParams.f);
            List productParams = billingParams.e;
            SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
            e0.g_2.a_2 firstProduct = (e0.g_2.a_2) zzz.zza(productParams, null);
            // 此处不使用 SkuDetails
            if (skuDetails != null) {
                throw null;
            }
            e0.l productInfo = firstProduct.a;
            String productId = productInfo.c;
            String productType = productInfo.d;
            // Checks run in this order, and the first one that fails reports its result and ends
            // the flow. Any of orderId, c, d.b, a or g being set needs k. More than one SKU needs
            // q. Product-details purchases need r.
            if (productType.equals("subs") && !billingClient.h) {
                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.e(b0_2.l);
            } else if (!(billingParams.b == null && billingParams.c == null && billingParams.d.b == 0
                    && !billingParams.a && !billingParams.g) && !billingClient.k) {
                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingClient.e(b0_2.f);
            } else if (skuDetailsList.size() > 1 && !billingClient.q) {
                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                billingClient.e(b0_2.p);
            } else if (!productParams.isEmpty() && !billingClient.r) {
                zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                billingClient.e(b0_2.r);
            } else {
                Future future;
                // s_2 gets only productId and productType. Reaching it without k requires no extra
                // params, so orderId is null and the package name is empty.
                if (billingClient.k) {
                    Bundle bundle = zzb.zzf(billingParams, billingClient.m, billingClient.s, billingClient.t, billingClient.b);
                    if (!skuDetailsList.isEmpty()) {
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        Iterator iterator = skuDetailsList.iterator();
                        if (iterator.hasNext()) {
                            iterator.next();
                            throw null;
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        if (skuDetailsList.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                            if (1 < skuDetailsList.size()) {
                                skuDetailsList.get(1);
                                throw null;
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                    } else {
                        // Each entry adds its offer token. Only entries after the first are listed
                        // as additional SKUs. With 3 products: 3 offer tokens and 2 additional
                        // SKUs. With 1 product, no additional lists are put.
                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerTokens = new ArrayList<>();
                        for (int i = 0; i < productParams.size(); i++) {
                            e0.g_2.a_2 params = (e0.g_2.a_2) productParams.get(i);
                            e0.l details = params.a;
                            if (!details.f.isEmpty()) {
                                skuDetailsTokens.add(details.f);
                            }
                            offerTokens.add(params.b);
                            if (i > 0) {
                                additionalSkus.add(((e0.g_2.a_2) productParams.get(i)).a.c);
                                additionalSkuTypes.add(((e0.g_2.a_2) productParams.get(i)).a.d);
                            }
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        if (!additionalSkus.isEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                    }
                    // On the product-details path the offer-token list is always present, so a
                    // false o ends the flow with b0_2.q.
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.o) {
                        billingClient.e(b0_2.q);
                        return;
                    }
                    if (skuDetails != null) {
                        throw null;
                    }
                    boolean hasPackageName;
                    // hasPackageName depends only on the first product's b() and feeds the API
                    // version choice below.
                    if (!TextUtils.isEmpty(firstProduct.a.b())) {
                        bundle.putString("skuPackageName", firstProduct.a.b());
                        hasPackageName = true;
                    } else {
                        hasPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null);
                    }
                    Intent activityIntent = activity.getIntent();
                    if (activityIntent == null) {
                        zzb.zzo("BillingClient", "Activity's intent is null.");
                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                        // A PROXY_PACKAGE extra on the launching activity's intent is forwarded
                        // with that package's versionName. If the lookup fails, "package not
                        // found" is sent instead.
                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                        bundle.putString("proxyPackage", proxyPackage);
                        try {
                            bundle.putString("proxyPackageVersion",
                                    billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            bundle.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Uses the highest version the flags allow: 17 with r and products, else 15
                    // with p and a package name, else 9 with m, else 6. Example: r false, p true,
                    // package name set gives 15.
                    int apiVersion = billingClient.r && !productParams.isEmpty() ? 17
                            : billingClient.p && hasPackageName ? 15 : billingClient.m ? 9 : 6;
                    // The same 5000 ms bound is used when waiting on this future below.
                    future = billingClient.h(new r_2(billingClient, apiVersion, productId, productType, billingParams, bundle),
                            5000L, null, billingClient.c);
                } else {
                    future = billingClient.h(new s_2(billingClient, productId, productType), 5000L, null, billingClient.c);
                }
                // A timeout or cancellation reports b0_2.k. Any other exception reports b0_2.j.
                // Both end the flow without starting an activity.
                try {
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = zzb.zzb(response, "BillingClient");
                    String debugMessage = zzb.zzk(response, "BillingClient");
                    // A non-zero code is passed on, with the response's debug message, as an e0.h,
                    // and nothing is launched.
                    if (responseCode != 0) {
                        zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        e0.h billingResult = new e0.h();
                        billingResult.a = responseCode;
                        billingResult.b = debugMessage;
                        billingClient.e(billingResult);
                        return;
                    }
                    // Success only starts ProxyBillingActivity with the response's BUY_INTENT. The
                    // purchase result itself arrives elsewhere.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                    billingClient.e(b0_2.k);
                    return;
                } catch (Exception e) {
                    zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                    billingClient.e(b0_2.j);
                    return;
                }
                e0.h okResult = b0_2.i;
            }
        }
    }
}
