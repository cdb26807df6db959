package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lib.recharge.bean.NotifyInfo;
import com.lib.recharge.bean.PurchaseAndType;
import com.lib.recharge.bean.ResultInfo;
import com.obvenor.gostory.bean.ReadRechargeBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.BookRepository;
import app.prefs.AppPrefs;
import app.recharge.callback2.EventTracker;
import app.recharge.callback2.RechargeCallback;
import dialog.LoadingDialog;
import host.TestServer;
import io.reactivex.schedulers.Schedulers;

/**
 * The billing flow's rules. There is no Play Store here, so every connection fails; the paid
 * stages are reached only by the test's own calls (an order, then a purchase handed to the app's
 * purchases-updated listener), never by the app itself.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayHelperTest {

    /** Records every result the helper reports. */
    static class Results implements RechargeCallback {
        final List<ResultInfo> list = new ArrayList<>();

        @Override
        public void onRequestStarted() {
        }

        @Override
        public void onRequestProgress(int statusType) {
        }

        @Override
        public boolean onResultReceived(ResultInfo resultInfo) {
            list.add(resultInfo);
            return true;
        }

        ResultInfo paid() {
            for (ResultInfo r : list) {
                if (r.getErrorType() == 0 && r.getData() != null) {
                    return r;
                }
            }
            return null;
        }

        boolean has(int errorType) {
            for (ResultInfo r : list) {
                if (r.getErrorType() == errorType) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A purchase as Google Play would report it for the server's order. */
    static Purchase purchase(String orderNum, String sku, boolean acknowledged) throws Exception {
        JSONObject json = new JSONObject().put("orderId", "GPA." + orderNum).put("packageName", "com.obvenor.gostory")
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", "token-" + orderNum).put("acknowledged", acknowledged)
                .put("obfuscatedAccountId", orderNum);
        return new Purchase(json.toString(), "signature");
    }

    /** The app's own order request for moneyId; returns the order number the helper keeps. */
    static GooglePayHelper order(Activity activity, Results results, String moneyId, String way, int payType) throws Exception {
        GooglePayHelper helper = new GooglePayHelper(activity, way, payType, results);
        helper.createOrder(moneyId, new HashMap<>());
        assertTrue(TestServer.runUntil(() -> results.has(33), 10000));
        assertNotNull(helper.orderId);
        return helper;
    }

    /** The test's own paid purchase of moneyId (sku): ordered, bought, verified by the server. */
    public static NotifyInfo buy(Activity activity, String moneyId, String sku) throws Exception {
        Results results = new Results();
        GooglePayHelper helper = order(activity, results, moneyId, sku.contains("vip") ? "GOOGLE_PAY_VIP_SUB" : "GOOGLE", 1);
        helper.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase(helper.orderId, sku, false)));
        assertTrue(TestServer.runUntil(() -> results.paid() != null, 10000));
        return (NotifyInfo) results.paid().getData();
    }

    /** The user's diamonds as the chapter recharge list reports them. */
    static int diamonds() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", 2);
        ReadRechargeBean bean = BookRepository.SingletonHolder.INSTANCE.api.getReadRechargeChapters(body)
                .subscribeOn(Schedulers.io()).blockingFirst().getData();
        return Integer.parseInt(bean.getDiamond());
    }

    @Test
    public void withoutThePlayStoreTheConnectionEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        GooglePayHelper helper = new GooglePayHelper(activity, "GOOGLE", 1, results);

        assertEquals(1, results.list.size());
        assertEquals(35, results.list.get(0).getErrorType());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, results.list.get(0).getGoogleECode());
        assertFalse(GooglePayHelper.billingReady);
        assertNull(helper.orderId);
    }

    @Test
    public void anOrderVerifiedTwiceCreditsOnce() throws Exception {
        TestServer.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = diamonds();

        NotifyInfo paid = buy(activity, "12", "gostory.diamonds.320_4.99");
        assertEquals("1", paid.result);
        assertEquals(320, paid.diamond);
        assertEquals(30, paid.awardDiamond);
        assertEquals(before + 350, diamonds());
        assertTrue(AppPrefs.getString2("gp.order.id").contains("GPA." + paid.orderId));

        // The same purchase reported again to a fresh flow: the server has handled it already
        // (5033), so the app only tries to consume it, which needs the store, and nothing is paid.
        Results again = new Results();
        GooglePayHelper helper = new GooglePayHelper(activity, "GOOGLE", 1, again);
        helper.orderId = paid.orderId;
        helper.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase(paid.orderId, "gostory.diamonds.320_4.99", false)));
        assertTrue(TestServer.runUntil(() -> again.list.size() >= 2, 10000));
        assertNull(again.paid());
        assertEquals(before + 350, diamonds());
    }

    @Test
    public void aPurchaseForAnotherProductIsRejected() throws Exception {
        TestServer.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        GooglePayHelper helper = order(activity, results, "11", "GOOGLE", 1);
        int before = diamonds();

        helper.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase(helper.orderId, "gostory.diamonds.320_4.99", false)));
        assertTrue(TestServer.runUntil(() -> results.has(13), 10000));
        assertNull(results.paid());
        assertEquals(before, diamonds());
    }

    @Test
    public void cancelledAndPendingPurchasesEndWithTheirCodes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        GooglePayHelper helper = new GooglePayHelper(activity, "GOOGLE", 1, results);

        helper.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
        JSONObject pending = new JSONObject().put("orderId", "GPA.p").put("productId", "gostory.coins.100_0.99")
                .put("purchaseState", 4).put("purchaseToken", "t");
        helper.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase(pending.toString(), "s")));

        assertTrue(results.has(36));
        assertTrue(results.has(47));
        assertNull(results.paid());
    }

    @Test
    public void restoreEndsQuietlyWithNothingAndVerifiesAnUnfinishedPurchase() throws Exception {
        TestServer.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        GooglePayHelper helper = order(activity, results, "11", "GOOGLE_PAY_RESTORE", 2);

        // What the restore runs once connected: both queries come back empty here.
        new QueryPurchasesTask(helper).run();
        assertTrue(results.has(43));
        assertNull(results.paid());

        // An unfinished purchase of the order: verified on the server and paid once.
        List<PurchaseAndType> found = new ArrayList<>();
        found.add(new PurchaseAndType(purchase(helper.orderId, "gostory.diamonds.60_0.99", false), 0));
        new RestorePurchasesListener(helper, found).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(0).build(), Collections.emptyList());
        assertTrue(TestServer.runUntil(() -> results.paid() != null, 10000));
        assertEquals(60, ((NotifyInfo) results.paid().getData()).diamond);
    }

    @Test
    public void aFailureWorthRetryingAsksAndItsCancelEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<String, String>> failed = new ArrayList<>();
        RechargeController controller = new RechargeController(activity, new HashMap<>(), null, new EventTracker() {
            @Override
            public void onEventFailed(int i, Map<String, String> map) {
            }

            @Override
            public void onEventFinished(Map<String, String> map) {
            }

            @Override
            public void onEventStarted(Map<String, String> map) {
                failed.add(map);
            }
        });
        RechargeController.handleResult(controller, new ResultInfo().error(20, "try again"));
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tips", dialog.titleText.getText().toString());
        dialog.cancelText.performClick();
        assertEquals("20", failed.get(0).get("err_code"));
    }
}
