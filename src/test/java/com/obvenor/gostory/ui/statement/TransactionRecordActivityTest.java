/*
 * Checks the transaction record screen after a purchase made through GooglePayHelperTest.buy on a
 * plain activity. The test switches currency with the title and subtitle, moves the pager to the
 * top-up page and waits until the coin fragment's adapter holds a Recharge bonus row. It then
 * expands that row's expiry details and checks paging: a refresh keeps the row count, and asking
 * for page 2 beyond totalPages adds nothing and clears the list's load-more flag. The h900dp
 * qualifier gives the activity a tall screen for its list.
 */
package com.obvenor.gostory.ui.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvenor.gostory.bean.TransactionRecordModel;
import com.obvenor.gostory.databinding.FragmentTransactionRecordBinding;
import com.obvenor.gostory.view.TransactionRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.GooglePayHelperTest;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class TransactionRecordActivityTest {

    /**
     * Linear scan for the first record whose recharge or consumption type equals type. It returns
     * -1 when there is none, which the waits treat as not loaded yet.
     */
    static int rowOf(TransactionRecordFragment page, String type) {
        for (int i = 0; i < page.adapter.records.size(); i++) {
            if (type.equals(page.adapter.records.get(i).getRechargeConsumptionType())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void topUpsOfTheChosenCurrencyListWithTheirExpiryDetails() throws Exception {
        TestServer.use();
        GooglePayHelperTest.buy(Robolectric.buildActivity(Activity.class).setup().get(), "12", "gostory.diamonds.320_4.99");
        TransactionRecordActivity activity = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        TabLayout tabs = activity.binding.tabLayout;
        assertEquals("Spent", tabs.getTabAt(0).getText().toString());
        assertEquals("Top up", tabs.getTabAt(1).getText().toString());

        // Coins, back to diamonds, then the top-up page.
        activity.binding.titleText.performClick();
        // currentTab is static: the title tap sets it to 1 (coins) and the subtitle tap sets it
        // back to 0.
        assertEquals(1, TransactionRecordActivity.currentTab);
        activity.binding.subtitleText.performClick();
        assertEquals(0, TransactionRecordActivity.currentTab);
        activity.binding.viewPager.setCurrentItem(1);
        // The top-up page is coinFragment, whose adapter can be null until its first load, so the
        // wait checks that before scanning.
        TransactionRecordFragment topUps = activity.coinFragment;
        assertTrue(TestServer.runUntil(() -> topUps.adapter != null && rowOf(topUps, "Recharge bonus") >= 0, 10000));
        for (TransactionRecordModel record : topUps.adapter.records) {
            // Every record on this page has type 2 and history type 2.
            assertEquals(2, record.getType());
            assertEquals(2, record.getHistoryType());
        }

        // The bonus lapses, so its row can be expanded to show when.
        RecyclerView list = ((FragmentTransactionRecordBinding) topUps.binding).recordList.getRecyclerView();
        int row = rowOf(topUps, "Recharge bonus");
        // findViewByPosition needs the row laid out, so the test waits until the list has more
        // children than row. For example, row 2 needs at least three children.
        assertTrue(TestServer.runUntil(() -> list.getChildCount() > row, 5000));
        TransactionRecordView bonus = (TransactionRecordView) list.getLayoutManager().findViewByPosition(row);
        // The bonus row shows +30 and an expiry block, and expanding it reveals a time starting
        // with "Expire date: ".
        assertEquals("+30", bonus.binding.tvAmount.getText().toString());
        assertEquals(View.VISIBLE, bonus.binding.layoutExpire.getVisibility());
        bonus.binding.expandButton.performClick();
        assertEquals(View.VISIBLE, bonus.binding.detailLayout.getVisibility());
        assertEquals(View.VISIBLE, bonus.binding.tvExpireTime.getVisibility());
        assertTrue(bonus.binding.tvExpireTime.getText().toString().startsWith("Expire date: "));

        // A refresh replaces page 1; more pages than the server has send nothing and end the
        // loading.
        int rows = topUps.adapter.records.size();
        // A refresh reloads page 1 and must end with the same row count as before.
        topUps.loadRecords(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.runUntil(() -> topUps.adapter.records.size() == rows, 5000));
        TransactionRecordVM vm = (TransactionRecordVM) topUps.viewModel;
        ((FragmentTransactionRecordBinding) topUps.binding).recordList.setIsLoadMore(true);
        topUps.loadRecords(false);
        // pageNo advances to 2 even though totalPages is lower. Records stay the same, and
        // isLoadMore is already false with no wait.
        assertEquals(2, vm.pageNo);
        assertTrue(vm.totalPages < vm.pageNo);
        assertEquals(rows, topUps.adapter.records.size());
        assertFalse(((FragmentTransactionRecordBinding) topUps.binding).recordList.isLoadMore);
    }
}
