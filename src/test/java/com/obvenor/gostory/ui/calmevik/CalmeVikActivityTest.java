/*
 * Covers the wallet screen and the two history screens it opens, each backed by TestServer. The
 * balance text comes from the user.money.g.coins pref. The exchange and balance areas start the
 * exchange-records and claimed-history screens. Claimed records must be sorted by ctime, newest
 * first. The exchange screen shows either its list or its empty title, depending on what loaded.
 */
package com.obvenor.gostory.ui.calmevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.Records;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.prefs.AppPrefs;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CalmeVikActivityTest {

    @Test
    public void walletShowsGCoinsAndOpensItsTwoHistories() throws Exception {
        TestServer.use();
        // The pref is written before the activity is built, and right after setup the balance text
        // shows it unchanged.
        AppPrefs.setString("user.money.g.coins", "255");
        CalmeVikActivity wallet = Robolectric.buildActivity(CalmeVikActivity.class).setup().get();
        assertEquals("255", ((TextView) wallet.findViewById(R.id.balance_text)).getText().toString());

        wallet.findViewById(R.id.exchange_layout).performClick();
        assertEquals(ExchangeRecordsActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.balance_layout).performClick();
        assertEquals(ClaimedHistoryActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimedGCoinsListNewestFirst() throws Exception {
        TestServer.use();
        ClaimedHistoryActivity claimed = Robolectric.buildActivity(ClaimedHistoryActivity.class).setup().get();
        // The test waits for at least two records so that the ordering loop compares something.
        assertTrue(TestServer.runUntil(() -> claimed.adapter.records.size() >= 2, 10000));
        List<Records> records = claimed.adapter.records;
        for (int i = 1; i < records.size(); i++) {
            // ctime is parsed as a long, and each record must be no newer than the one before it.
            // For example, 200 then 100 passes, and equal values pass as well.
            assertTrue(Long.parseLong(records.get(i - 1).getCtime()) >= Long.parseLong(records.get(i).getCtime()));
        }
    }

    @Test
    public void exchangeRecordsShowTheListOrTheEmptyNote() throws Exception {
        TestServer.use();
        ExchangeRecordsActivity exchanges = Robolectric.buildActivity(ExchangeRecordsActivity.class).setup().get();
        ExchangeRecordsVM vm = (ExchangeRecordsVM) exchanges.viewModel;
        // A non-null loading value marks that the first load has reported. The checks below then
        // hold for whichever outcome the server gave.
        assertTrue(TestServer.runUntil(() -> vm.loadingLiveData.getValue() != null, 10000));
        boolean empty = exchanges.adapter.records.isEmpty();
        // records_title is visible only for an empty list, and record_list only for a non-empty
        // one.
        assertEquals(empty ? View.VISIBLE : View.GONE, exchanges.findViewById(R.id.records_title).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, exchanges.findViewById(R.id.record_list).getVisibility());
    }
}
