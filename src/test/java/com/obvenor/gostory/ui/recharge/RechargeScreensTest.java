/*
 * Checks the two recharge screens against the test server. The recharge list shows its coin tiers
 * and a member entrance that leads to VipActivity. The chapter recharge page shows the balance,
 * its tiers and a link to the full list. loadedList waits until a server-fed list has both its
 * items and its laid-out children. assertEndsUnpaid taps a tier and expects the
 * billing-unavailable dialog, with no payment client left behind.
 */
package com.obvenor.gostory.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.view.recharge.RechargeGrid2ItemView;
import com.obvenor.gostory.view.recharge.RechargeLinearTopSmallItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.pay.PayClient;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import host.TestServer;

/**
 * h900dp gives a screen tall enough for all three tiers to be laid out as children, which
 * loadedList counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class RechargeScreensTest {

    static RecyclerView loadedList(Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both item count and child count are checked, because the adapter can hold data before
        // layout creates views, and the tests tap children by index.
        assertTrue(TestServer.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count, 10000));
        return list;
    }

    /** A tier tapped without a Play Store ends with the code's "billing unavailable" dialog. */
    static void assertEndsUnpaid(View tier) {
        tier.performClick();
        // Idling the main looper runs the work queued by the tap, so the dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit_state),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // PayClient.instance must be null after the failed attempt, so no payment client stays
        // behind for the next tap.
        assertNull(PayClient.instance);
    }

    @Test
    public void rechargeListShowsTheTiersAndTheMemberEntrance() throws Exception {
        TestServer.use();
        RechargeListActivity activity = Robolectric.buildActivity(RechargeListActivity.class).setup().get();

        RecyclerView coins = loadedList(activity, 3);
        // Child 1 is a grid tier whose amount reads 500. The member entrance becomes visible
        // separately, so its visibility is polled on its own.
        assertTrue(coins.getChildAt(1) instanceof RechargeGrid2ItemView);
        assertEquals("500", ((RechargeGrid2ItemView) coins.getChildAt(1)).binding.tvAmount.getText().toString());
        assertTrue(TestServer.runUntil(() -> activity.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE, 10000));

        assertEndsUnpaid(coins.getChildAt(1));

        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.vip_view).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(TestServer.runUntil(() -> {
            // peekNextStartedActivity leaves the intent queued, so the poll can look repeatedly
            // without consuming it.
            Intent next = shadow.peekNextStartedActivity();
            return next != null && VipActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
    }

    @Test
    public void chapterRechargeShowsTheBalanceTiersAndMore() throws Exception {
        TestServer.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterRechargeActivity.class)
                .putExtra("isCoins", true).putExtra("bookId", "10001").putExtra("cid", 3L).putExtra("fromDetail", true);
        ChapterRechargeActivity activity = Robolectric.buildActivity(ChapterRechargeActivity.class, intent).setup().get();

        RecyclerView tiers = loadedList(activity, 3);
        assertTrue(tiers.getChildAt(0) instanceof RechargeLinearTopSmallItemView);
        // The balance shown matches the coin count the app keeps in preferences.
        assertEquals(AppPrefs.getString2("user.money.coins"),
                ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());

        activity.findViewById(R.id.tv_recharge_more).performClick();
        ShadowActivity.IntentForResult more = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RechargeListActivity.class.getName(), more.intent.getComponent().getClassName());
        // The list is opened for a result with request code 0 and a from extra naming this page,
        // so its result returns here.
        assertEquals(0, more.requestCode);
        assertEquals("ChapterRechargeActivity", more.intent.getStringExtra("from"));

        assertEndsUnpaid(tiers.getChildAt(0));
        // An unpaid attempt leaves the page open.
        assertTrue(!activity.isFinishing());

        // A recharge finished in the list comes back as RESULT_OK and counts as paid.
        int[] posted = new int[1];
        // The subscriber keeps the code of the last payload posted on RxBus.
        RxBus.RxBusHolder.INSTANCE.eventSubject.subscribe(p -> posted[0] = ((CodedPayload) p).code);
        // Delivering RESULT_OK for the list's intent finishes this page and posts a CodedPayload
        // with code 1006.
        shadowOf(activity).receiveResult(more.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(1006, posted[0]);
    }
}
