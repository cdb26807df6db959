/*
 * Checks the VIP page in three states. With no gear JSON, the page loads two subscription gears
 * from the test server, and a signed-out purchase ends unpaid at a confirm dialog. With member
 * JSON, it shows the member card instead of the gears. When a purchase that had ended unpaid later
 * gets error 24, the page marks the user a member and closes. Membership is read back from the
 * stored "user.member.status" preference. The h900dp qualifier sets a 900dp screen height for
 * every test.
 */
package com.obvenor.gostory.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lib.recharge.bean.ResultInfo;
import com.obvenor.gostory.R;
import com.obvenor.gostory.view.VipGearView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.billing.RechargeController;
import app.dialog.ConfirmDialog;
import app.dialog.VipPayDialog;
import app.pay.PayClient;
import app.prefs.AppPrefs;
import app.recharge.callback2.EventTracker;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class VipActivityTest {

    /**
     * Non-member page data with two subscription gears: id 21 is a weekly product at 2.99
     * (servicePeriod 0), and id 22 is a monthly one at 9.99 (servicePeriod 1).
     */
    static final String GEARS = "{\"isVip\":0,\"subEquity\":[\"Get awardDiamond diamonds at once\"],\"subscribeGearList\":["
            + "{\"id\":21,\"productId\":\"gostory.vip.week_2.99\",\"discountPrice\":\"2.99\",\"servicePeriod\":0,\"isSubType\":true},"
            + "{\"id\":22,\"productId\":\"gostory.vip.month_9.99\",\"discountPrice\":\"9.99\",\"servicePeriod\":1,\"isSubType\":true}]}";

    /**
     * Builds and fully sets up the page with its three extras. A null vipJson leaves the page to
     * fetch its data, as the first test relies on.
     */
    static VipActivity open(String origin, String vipJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)
                .putExtra("origin", origin).putExtra("strTagName", "RechargeListActivity").putExtra("vipJson", vipJson);
        return Robolectric.buildActivity(VipActivity.class, intent).setup().get();
    }

    @Test
    public void gearsFromTheServerAndASignedOutUserChoosesThenEndsUnpaid() throws Exception {
        TestServer.use();
        // Preset to 1, so reading 0 afterwards proves the unpaid ending wrote the status.
        AppPrefs.setInt("user.member.status", 1);
        VipActivity activity = open("cz", null);
        // Polls for up to 10000 ms until the adapter holds both gears and the list has laid out
        // both rows.
        assertTrue(TestServer.runUntil(() -> activity.gearAdapter.getItemCount() == 2
                && activity.binding.vipGearRv.getChildCount() == 2, 10000));
        assertTrue(activity.binding.vipGearRv.getChildAt(1) instanceof VipGearView);
        assertEquals(4, activity.rightsAdapter.getItemCount());
        // The member card stays hidden for a non-member.
        assertEquals(View.GONE, activity.binding.llOpen.getVisibility());

        // For origin "cz", the open button first offers a choice in a VipPayDialog rather than
        // buying at once.
        activity.binding.vipOpenBtn.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPayDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.one_month_layout).performClick();
        // Runs the work posted by the tap, so the dialog that follows is showing before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the monthly option ends without payment at a ConfirmDialog, with the status set
        // to 0 and the page left open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(0, AppPrefs.getIntWithDefault("user.member.status", -1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMemberSeesTheMemberCard() {
        VipActivity activity = open("wd", "{\"isVip\":1,\"subEquity\":[\"dailyAwardDiamond diamonds every day\"],"
                + "\"vipInfo\":{\"vipDays\":12,\"dailyBonus\":15,\"atOnceCoins\":100}}");
        assertEquals(View.VISIBLE, activity.binding.llOpen.getVisibility());
        assertEquals(View.GONE, activity.binding.vipGearRv.getVisibility());
        assertEquals(View.GONE, activity.binding.vipOpenBtn.getVisibility());
        assertEquals("You have been a member for 12 days", activity.binding.tvTitle.getText().toString());
    }

    @Test
    public void aDuplicateSubscriptionCountsAsMember() {
        VipActivity activity = open("reader", GEARS);
        EventTracker[] tracker = new EventTracker[1];
        // Swaps in a pay client that keeps the callback of the purchase it starts before carrying
        // on as usual. The callback is later fed a result by hand.
        PayClient.instance = new PayClient(activity) {
            @Override
            public void recharge(HashMap<String, String> params, EventTracker callback) {
                tracker[0] = callback;
                super.recharge(params, callback);
            }
        };
        // A reader origin buys at once; without a Play Store that ends unpaid, status 0.
        activity.binding.vipOpenBtn.performClick();
        assertNotNull(tracker[0]);
        assertEquals(0, AppPrefs.getIntWithDefault("user.member.status", -1));
        assertFalse(activity.isFinishing());

        // The server's 3314 for an order becomes error 24 in the pay helper; the page takes it as
        // "already a member".
        HashMap<String, String> params = new HashMap<>();
        params.put("recharge_way", "GOOGLE_PAY_VIP_SUB");
        // A controller built around the captured callback, with the VIP subscription way, stands
        // in for the pay flow that reports the result.
        RechargeController controller = new RechargeController(activity, params, PayClient.get(activity), tracker[0]);
        RechargeController.handleResult(controller, new ResultInfo().error(24, "duplicate subscription"));
        shadowOf(Looper.getMainLooper()).idle();

        // Error 24 flips the stored status from 0 to 1 and closes the page. The toast shown is the
        // network-error string.
        assertEquals(1, AppPrefs.getIntWithDefault("user.member.status", -1));
        assertTrue(activity.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.result_network_error), ShadowToast.getTextOfLatestToast());
    }
}
