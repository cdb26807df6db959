/*
 * Drives the store tab of MainActivity against the test server. openStore builds MainActivity,
 * waits for fragment f0 and for adapter rows, drains intents started during launch, then waits 600
 * ms so the next tap clears the 500 ms tap guard. Tests find rows with row, which scrolls and
 * waits for a view holder, locate text with a depth-first search and tap the nearest clickable
 * ancestor. They read started activities from the application's shadow. post calls the server with
 * no token and returns the reply's data object, which is used to check balances, chapters and
 * operation state.
 */
package com.obvenor.gostory.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.service.StartUpService;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.recharge.RechargeListActivity;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.ui.web.WebActivity;
import com.youth.banner.Banner;
import com.obvenor.gostory.view.store.BigBannerComponent2;
import com.obvenor.gostory.view.store.StoreColumnVip;
import com.obvenor.gostory.view.store.StoreVIPComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.CoinRemainDialog;
import app.dialog.GCoinExchangeDialog;
import app.dialog.GiftDialog;
import app.dialog.GuideBookDialog;
import app.prefs.AppPrefs;
import host.TestServer;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @Test
    public void showsTheServerColumnsAndRetriesFromTheEmptyView() throws Exception {
        TestServer.use();
        // Clearing the active network before the activity is built makes the store show its empty
        // view, llBuyGd, in place of the refresh layout.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = fragment(main);
        assertEquals(View.VISIBLE, store.binding.llBuyGd.getVisibility());
        assertEquals(View.GONE, store.binding.storeRefresh.getVisibility());

        // A connected Wi-Fi network is restored before Retry, so the reload can reach the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(store.binding.llBuyGd, "Retry");
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() > 0, 15000));
        assertEquals(View.GONE, store.binding.llBuyGd.getVisibility());
        // page 1: ten columns, the VIP promotion inserted at its position 2
        assertEquals(Arrays.asList(14, 10, 21, 17, 18, 7, 11, 22, 10, 11, 7), viewTypes(store));
        // Row 1 is the Hot Picks column, holding a book title and a genre label.
        View hotPicks = row(store, 1);
        assertNotNull(find(hotPicks, "Hot Picks"));
        assertNotNull(find(hotPicks, "Crown of Ashes"));
        assertNotNull(find(hotPicks, "Fantasy"));
        assertNotNull(find(row(store, 6), "Ghost Line"));

        // the banner's third page is a video page, which plays when shown
        Banner banner = ((BigBannerComponent2) row(store, 0)).binding.banner;
        // Jumps to the video page without smooth scrolling, then waits until a VideoView somewhere
        // under the banner reports playing.
        banner.setCurrentItem(3, false);
        assertTrue(TestServer.runUntil(() -> {
            VideoView video = video(banner);
            return video != null && video.isPlaying();
        }, 5000));
    }

    /**
     * Depth-first search returning the first VideoView under view, or null. The loop condition
     * ends at once for views that are not groups.
     */
    private static VideoView video(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = video(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreAppendsTheNextPage() throws Exception {
        StoreFragment store = openStore();
        int firstPage = store.adapter.getItemCount();
        // After page 1 the view model reports more pages.
        assertTrue(store.viewModel.hasMore.getValue());

        // autoLoadMore returns true when it starts a load. Page 2 appends two rows, of view types
        // 18 and 10, and hasMore turns false.
        assertTrue(store.binding.storeRefresh.autoLoadMore());
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() > firstPage, 10000));
        assertEquals(Arrays.asList(18, 10), viewTypes(store).subList(firstPage, firstPage + 2));
        assertFalse(store.viewModel.hasMore.getValue());
        // A condition that is never true turns runUntil into a plain 1000 ms wait, with its result
        // ignored.
        TestServer.runUntil(() -> false, 1000);
        // With hasMore false, a further autoLoadMore starts nothing and returns false.
        assertFalse(store.binding.storeRefresh.autoLoadMore());

        // A refresh reloads page 1 alone, so the count returns to firstPage and hasMore is true
        // again.
        assertTrue(store.binding.storeRefresh.autoRefresh());
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() == firstPage, 10000));
        assertTrue(store.viewModel.hasMore.getValue());

        // a subscription change reloads the first page in place of the pages shown
        TestServer.runUntil(() -> false, 1000);
        assertTrue(store.binding.storeRefresh.autoLoadMore());
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() > firstPage, 10000));
        // Posting 1 on fresh_sub_status drops the appended page, bringing the count back to
        // firstPage.
        LiveEventBus.get("fresh_sub_status", Integer.class).post(1);
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() == firstPage, 10000));
    }

    @Test
    public void aBookOpensItsDetailAndMoreOpensTheColumnPage() throws Exception {
        StoreFragment store = openStore();
        tap(row(store, 1), "Crown of Ashes");
        assertDetail("10002");

        // The banner's pages sit two levels below row 0's first child, and the first page's first
        // child is the one tapped.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) ((ViewGroup) row(store, 0)).getChildAt(0)).getChildAt(0);
        View page = ((ViewGroup) bannerPages.getChildAt(0)).getChildAt(0);
        TestServer.runUntil(() -> false, 600); // the store's item click lets one tap through per 500 ms
        page.performClick();
        Intent banner = next();
        assertEquals(ChapterDetailActivity.class.getName(), banner.getComponent().getClassName());
        // The banner page may show any one of three books, so the id is checked against the set.
        assertTrue(Arrays.asList("10001", "10003", "10002").contains(banner.getStringExtra("bookId")));

        TestServer.runUntil(() -> false, 600);
        tap(row(store, 5), "Ghost Line");
        assertDetail("10006");

        // A column title opens StoreColumnDetailActivity with columnId 2, whose list loads four
        // books with 10004 third.
        tap(row(store, 1), "Hot Picks");
        Intent more = next();
        assertEquals(StoreColumnDetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra("columnId", 0));
        StoreColumnDetailActivity detail = Robolectric.buildActivity(StoreColumnDetailActivity.class, more).setup().get();
        assertTrue(TestServer.runUntil(() -> detail.adapter.items.size() == 4, 10000));
        assertEquals("10004", detail.adapter.items.get(2).getBookId());
    }

    @Test
    public void reserveMarksTheBookReservedAndTheServerKeepsIt() throws Exception {
        StoreFragment store = openStore();
        // The Reserve button in row 3 changes to Reserved and becomes disabled once the server
        // accepts the reservation.
        TextView button = (TextView) find(row(store, 3), "Reserve");
        button.performClick();
        assertTrue(TestServer.runUntil(() -> "Reserved".contentEquals(button.getText()), 10000));
        assertFalse(button.isEnabled());

        store.binding.storeRefresh.autoRefresh();
        // After a refresh the reservation comes back from the server, so row 3 still shows
        // Reserved.
        assertTrue(TestServer.runUntil(() -> store.adapter.bookIds.contains("10005"), 10000));
        assertNotNull(find(row(store, 3), "Reserved"));

        // the reserve row's book opens the reserve-type detail, which a book not out yet needs
        tap(row(store, 3), "Wolf Moon Pact");
        Intent detail = next();
        assertEquals("10005", detail.getStringExtra("bookId"));
        // A book in the reserve row opens with detailType 1.
        assertEquals(1, detail.getIntExtra("detailType", 0));
    }

    @Test
    public void vipBannersOpenTheVipPage() throws Exception {
        StoreFragment store = openStore();
        ((StoreVIPComponent) row(store, 2)).binding.icon.performClick();
        // started takes one intent per call, so runUntil keeps pulling intents until VipActivity
        // shows up.
        assertTrue(TestServer.runUntil(() -> started(VipActivity.class), 10000));

        TestServer.runUntil(() -> false, 600); // the VIP page opens once per 500 ms
        ((StoreColumnVip) row(store, 7)).binding.vipIcon.performClick();
        assertTrue(TestServer.runUntil(() -> started(VipActivity.class), 10000));
    }

    @Test
    public void titleBarShowsTheBalancesAndOpensItsDialogsAndPages() throws Exception {
        StoreFragment store = openStore();
        // The countdown must read hours, then two-digit minutes and seconds; any number of hour
        // digits is accepted.
        TextView countdown = store.binding.contentLayout.findViewById(R.id.title);
        assertTrue(TestServer.runUntil(() -> countdown.getText().toString().matches("\\d+:\\d\\d:\\d\\d"), 10000));
        // The title bar's coin and diamond texts must match the server's user info.
        JsonObject user = post("pe001/user/info", "{}");
        assertEquals(user.get("coins").getAsString(), store.binding.titleBar.binding.coinsText.getText().toString());
        assertEquals(user.get("diamond").getAsString(), store.binding.titleBar.binding.diamondsText.getText().toString());

        store.binding.titleBar.binding.exchangeView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GCoinExchangeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        store.binding.titleBar.binding.coinsView.performClick();
        Intent coins = next();
        assertEquals(RechargeListActivity.class.getName(), coins.getComponent().getClassName());
        // The coins view opens recharge with isDiamondsFirst false, and the diamonds view opens it
        // with true.
        assertFalse(coins.getBooleanExtra("isDiamondsFirst", false));
        store.binding.titleBar.binding.diamondsView.performClick();
        assertTrue(next().getBooleanExtra("isDiamondsFirst", false));

        // Tapping the content layout opens CoinRemainDialog.
        store.binding.contentLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRemainDialog);
    }

    @Test
    public void bottomBannerOpensAndClosesThenThePendantAndLastReadShow() throws Exception {
        TestServer.use();
        // Loading a chapter of 10002 beforehand is what lets the second store below show 10002 in
        // its last-read view.
        String chapterId = post("cr001/detail", "{\"bookId\":\"10002\"}").get("id").getAsString();
        post("cr001/load", "{\"bookId\":\"10002\",\"chapterIds\":[\"" + chapterId + "\"]}");
        StoreFragment store = openStore();
        assertTrue(TestServer.runUntil(() -> store.binding.bottomLayout.getVisibility() == View.VISIBLE, 10000));
        // The round image opens 10003. The cover image then hides the bottom banner, and the
        // server's operation type becomes 2.
        store.binding.roundImage.performClick();
        assertDetail("10003");
        store.binding.coverImage.performClick();
        assertEquals(View.GONE, store.binding.bottomLayout.getVisibility());
        assertTrue(TestServer.runUntil(() -> operationType() == 2, 10000));

        // A second store built afterwards shows the pendant container and last-read view, while
        // the bottom banner stays hidden.
        StoreFragment next = openStore();
        assertTrue(TestServer.runUntil(() -> next.binding.container.getVisibility() == View.VISIBLE
                && next.binding.lastReadView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, next.binding.bottomLayout.getVisibility());
        next.binding.container.performClick();
        assertTrue(started(WebActivity.class));
        next.binding.lastReadView.performClick();
        assertDetail("10002");
    }

    @Test
    public void guideBookCardOpensItsBook() throws Exception {
        TestServer.use();
        AppPrefs.loginMode = 1; // a first launch, as AppContext sets it
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(StartUpService.class).create().get().onHandleWork(new Intent());
        GuideBookDialog[] guide = new GuideBookDialog[1];
        // Each pass confirms any showing GiftDialog and records a showing GuideBookDialog, until
        // one is found within 10000 ms.
        assertTrue(TestServer.runUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof GiftDialog && shown.isShowing()) {
                    ((GiftDialog) shown).confirmView.performClick();
                } else if (shown instanceof GuideBookDialog && shown.isShowing()) {
                    guide[0] = (GuideBookDialog) shown;
                }
            }
            return guide[0] != null;
        }, 10000));
        // The 600 ms wait lets the tap on book2View through the tap guard.
        TestServer.runUntil(() -> false, 600);
        guide[0].book2View.performClick();
        assertDetail("10002");
        assertFalse(guide[0].isShowing());
    }

    private static StoreFragment openStore() throws Exception {
        TestServer.use();
        StoreFragment store = fragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(TestServer.runUntil(() -> store.adapter.getItemCount() > 0, 15000));
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // until null.
        while (next() != null) {
            // activities the start opened are not this test's
        }
        TestServer.runUntil(() -> false, 600); // each place that opens a page lets one tap through per 500 ms
        return store;
    }

    private static StoreFragment fragment(MainActivity main) throws Exception {
        // f0 is the fragment tag of pager item 0.
        assertTrue(TestServer.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null, 5000));
        return (StoreFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static List<Integer> viewTypes(StoreFragment store) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < store.adapter.getItemCount(); i++) {
            types.add(store.adapter.getItemViewType(i));
        }
        return types;
    }

    /** The store row at position, laid out. */
    private static View row(StoreFragment store, int position) throws Exception {
        RecyclerView list = store.binding.recyclerView;
        list.scrollToPosition(position);
        // scrollToPosition makes the list bind the asked row, and the wait gives layout up to 3000
        // ms to produce its view holder.
        assertTrue(TestServer.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or its nearest clickable parent, as a finger would. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text to the first clickable ancestor, which receives the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean started(Class<?> activity) {
        Intent intent = next();
        // The intent is taken from the queue even when it is for another class.
        return intent != null && activity.getName().equals(intent.getComponent().getClassName());
    }

    private static void assertDetail(String bookId) {
        Intent intent = next();
        assertEquals(ChapterDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getStringExtra("bookId"));
    }

    private static int operationType() {
        try {
            // Any failure, including a missing activity object, yields 0, so the polling caller
            // keeps waiting instead of failing.
            return post("he001/operation", "{}").getAsJsonObject("activity").get("type").getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The data of a call to the server stand-in as the shared guest. */
    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("gostory.test.server") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply is parsed as JSON and only its data object is returned.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
