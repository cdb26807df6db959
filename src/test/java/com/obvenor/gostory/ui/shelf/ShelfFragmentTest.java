/*
 * Runs the main screen's shelf tab against the test server. Each test signs in through
 * StartUpService and seeds the server's shelf and reading history by posting to sf001 endpoints
 * with the app's token. It then opens MainActivity on tab 1 and waits with TestServer.runUntil for
 * the fragment's adapters to catch up. The assertions cover what the favorites and history lists
 * show, what the local book database holds and what the server returns afterwards. The main field
 * keeps the controller that openShelf created, so tests reach the activity's pager and shelf
 * bottom bar.
 */
package com.obvenor.gostory.ui.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.bean.ReadHistoryItem;
import com.obvenor.gostory.databinding.ActivityMainBinding;
import com.obvenor.gostory.databinding.FragmentShelfBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.service.StartUpService;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.recharge.RechargeListActivity;
import com.obvenor.gostory.view.history.ReadHistoryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.dialog.CoinRemainDialog;
import app.dialog.GCoinExchangeDialog;
import app.prefs.AppPrefs;
import dialog.LoadingDialog;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {

    /**
     * Set by openShelf and read only after it; null until a test opens the shelf.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void shelfTabShowsHistoryRowAndTheServerShelf() throws Exception {
        signIn();
        // Server-side seeding happens before the screen exists: saveSnapshot puts 10006 into the
        // reading history and add puts 10004 on the shelf.
        post("sf001/saveSnapshot", "{\"bookId\":\"10006\"}");
        post("sf001/add", "{\"bookId\":\"10004\"}");
        ShelfFragment shelf = openShelf();

        // Both lists fill asynchronously, so the test waits for both ids. shelfIds leaves out the
        // add entry.
        assertTrue(TestServer.runUntil(() -> shelfIds(shelf).contains("10004") && historyIds(shelf).contains("10006"), 10000));
        assertEquals(View.VISIBLE, shelf.binding.countText.getVisibility());
        assertEquals(View.VISIBLE, shelf.binding.horizontalList.getVisibility());
        // The sync also marks the local row of a server shelf book as on the shelf, with isAddBook
        // 1.
        assertEquals(1, DBUtils.getBookInstance().findBookInfo("10004").isAddBook);
    }

    @Test
    public void emptyShelfShowsOnlyTheAddEntryWhichLeadsToTheStore() throws Exception {
        signIn();
        // All six seeded ids are deleted from the server shelf, so the adapter ends with just the
        // add-entry placeholder.
        post("sf001/delete/batch", "{\"bookIds\":[\"10001\",\"10002\",\"10003\",\"10004\",\"10005\",\"10006\"]}");
        ShelfFragment shelf = openShelf();
        // A non-null completeLiveData marks the load as ended; the non-empty check waits for the
        // placeholder to be bound.
        assertTrue(TestServer.runUntil(() -> shelf.viewModel.completeLiveData.getValue() != null
                && !shelf.favoritesAdapter.books.isEmpty(), 10000));

        assertEquals(1, shelf.favoritesAdapter.books.size());
        assertTrue(shelf.favoritesAdapter.books.get(0).isAddButton);
        cell(shelf.binding.shelfList, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the add entry switches the main pager to item 0 instead of starting an activity.
        assertEquals(0, main.get().binding.viewPager.getCurrentItem());
    }

    @Test
    public void syncTakesServerDeletedBooksOffAndUpdatesTheOthers() throws Exception {
        signIn();
        post("sf001/add", "{\"bookId\":\"10005\"}");
        // On the server 10005 is added then deleted and 10002 is added, while locally both are
        // stored as on the shelf, with 10002 under a stale name. The sync must therefore drop one
        // book and rename the other.
        post("sf001/delete/batch", "{\"bookIds\":[\"10005\"]}");
        post("sf001/add", "{\"bookId\":\"10002\"}");
        storeShelfBook("10005", "Wolf Moon Pact");
        storeShelfBook("10002", "Old name");
        ShelfFragment shelf = openShelf();

        // completeLiveData turns true when the sync ends; the idle that follows lets the list
        // rebind before its ids are read.
        assertTrue(TestServer.runUntil(() -> Boolean.TRUE.equals(shelf.viewModel.completeLiveData.getValue()), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shelfIds(shelf).contains("10005"));
        assertEquals(0, DBUtils.getBookInstance().findBookInfo("10005").isAddBook);
        // The stale local name Old name is replaced with the server's name for 10002.
        assertEquals("Crown of Ashes", DBUtils.getBookInstance().findBookInfo("10002").bookName);
        assertTrue(shelfIds(shelf).contains("10002"));
    }

    @Test
    public void tappingAShelfOrHistoryBookOpensItsDetailPage() throws Exception {
        signIn();
        post("sf001/saveSnapshot", "{\"bookId\":\"10003\"}");
        post("sf001/saveSnapshot", "{\"bookId\":\"10006\"}");
        post("sf001/add", "{\"bookId\":\"10001\"}");
        ShelfFragment shelf = openShelf();
        assertTrue(TestServer.runUntil(() -> shelfIds(shelf).contains("10001") && historyIds(shelf).size() >= 2, 10000));

        // The first shelf book is read before the tap so its id can be compared with the started
        // intent's bookId.
        Book book = shelf.favoritesAdapter.books.get(0);
        cell(shelf.binding.shelfList, 0).performClick();
        Intent opened = nextStarted();
        assertEquals(ChapterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(book.bookId, opened.getStringExtra("bookId"));

        Thread.sleep(1100); // PageNavigator ignores a second open within a second
        // A history tap carries the tapped bookId, the whole history list (the same size as the
        // adapter) and an entry-way value stored under read.enter.way.
        ReadHistoryItem item = shelf.historyAdapter.items.get(0);
        cell(shelf.binding.horizontalList, 0).performClick();
        opened = nextStarted();
        assertEquals(item.bookId, opened.getStringExtra("bookId"));
        assertEquals(shelf.historyAdapter.items.size(), ((List<?>) opened.getSerializableExtra("bookList")).size());
        assertEquals("阅读历史点击进入阅读", AppPrefs.getString2("read.enter.way"));
    }

    @Test
    public void longPressSelectAllAndDeleteRemovesShelfBooksHereAndOnTheServer() throws Exception {
        signIn();
        post("sf001/add", "{\"bookId\":\"10001\"}");
        post("sf001/add", "{\"bookId\":\"10006\"}");
        ShelfFragment shelf = openShelf();
        assertTrue(TestServer.runUntil(() -> shelfIds(shelf).contains("10001") && shelfIds(shelf).contains("10006"), 10000));
        ActivityMainBinding bar = main.get().binding;

        // A long press on a shelf cell enters edit mode for the shelf: currentTab 1, plus the
        // header and the main bottom bar shown.
        assertTrue(cell(shelf.binding.shelfList, 0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shelf.currentTab);
        assertEquals(View.VISIBLE, shelf.binding.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, bar.shelfBottomView.getVisibility());

        // statusText selects every shelf book, so the checked count and the delete label both
        // equal the number of ids. For example, two books make the label "2".
        shelf.binding.statusText.performClick();
        List<String> ids = shelfIds(shelf);
        assertEquals(ids.size(), shelf.favoritesAdapter.getCheckedBooks().size());
        assertEquals(String.valueOf(ids.size()), bar.shelfBottomView.binding.deleteText.getText().toString());
        confirmDelete(bar);

        // After the delete the adapter holds only the add entry, the local shelf is empty, and the
        // server's sync reply contains none of the deleted ids.
        assertTrue(TestServer.runUntil(() -> shelf.favoritesAdapter.books.size() == 1
                && shelf.favoritesAdapter.books.get(0).isAddButton, 10000));
        assertTrue(DBUtils.getBookInstance().findAllShelfBooks().isEmpty());
        String serverShelf = post("sf001/sync", "{\"shelfs\":[]}");
        for (String id : ids) {
            assertFalse(serverShelf.contains("\"bookId\":\"" + id + "\""));
        }
        assertEquals(View.GONE, bar.shelfBottomView.getVisibility());
        assertEquals(View.GONE, shelf.binding.headerLayout.getVisibility());
        // Leaving edit mode after the delete hides the header and bar and resets currentTab to -1.
        assertEquals(-1, shelf.currentTab);
    }

    @Test
    public void historyEditModeDeletesTheOneSelectedBookOnTheServer() throws Exception {
        signIn();
        post("sf001/saveSnapshot", "{\"bookId\":\"10006\"}");
        post("sf001/saveSnapshot", "{\"bookId\":\"10003\"}");
        ShelfFragment shelf = openShelf();
        assertTrue(TestServer.runUntil(() -> historyIds(shelf).contains("10003") && historyIds(shelf).contains("10006"), 10000));
        ActivityMainBinding bar = main.get().binding;

        // A long press on a history cell enters history edit mode (currentTab 0) and shows each
        // cell's check box.
        cell(shelf.binding.horizontalList, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shelf.currentTab);
        View first = cell(shelf.binding.horizontalList, 0);
        assertEquals(View.VISIBLE, ((ReadHistoryView) first).binding.checkBox.getVisibility());
        first.performClick(); // in edit mode a tap selects instead of opening
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The first history cell holds 10003, which was saved after 10006, and it is the single
        // checked item after the tap.
        assertEquals("10003", shelf.historyAdapter.getCheckedItems().get(0).bookId);
        assertEquals(1, shelf.historyAdapter.getCheckedItems().size());
        confirmDelete(bar);

        assertTrue(TestServer.runUntil(() -> !historyIds(shelf).contains("10003"), 10000));
        assertTrue(historyIds(shelf).contains("10006"));
        // list/recently returns the server's history, which must no longer contain the deleted
        // book.
        assertFalse(post("sf001/list/recently", "{}").contains("\"bookId\":\"10003\""));
        assertEquals(View.GONE, bar.shelfBottomView.getVisibility());
    }

    @Test
    public void selectAllTogglesAndDoneLeavesEditModeWithoutDeleting() throws Exception {
        signIn();
        post("sf001/add", "{\"bookId\":\"10001\"}");
        post("sf001/add", "{\"bookId\":\"10002\"}");
        ShelfFragment shelf = openShelf();
        assertTrue(TestServer.runUntil(() -> shelfIds(shelf).contains("10001") && shelfIds(shelf).contains("10002"), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        int count = DBUtils.getBookInstance().findAllShelfBooks().size();
        ActivityMainBinding bar = main.get().binding;
        // The long press on the second cell enters edit mode with nothing checked yet.
        cell(shelf.binding.shelfList, 1).performLongClick();

        // With nothing checked, tapping delete must not show a confirmation: the latest dialog is
        // either absent or hidden.
        bar.shelfBottomView.binding.bottomLayout.performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue("nothing selected: no confirmation", none == null || !none.isShowing());
        // Two taps on statusText: the first selects all and shows Deselect, the second unchecks
        // all and shows Select All, hiding the delete count.
        shelf.binding.statusText.performClick();
        assertEquals("Deselect", shelf.binding.statusText.getText().toString());
        shelf.binding.statusText.performClick();
        assertEquals("Select All", shelf.binding.statusText.getText().toString());
        assertTrue(shelf.favoritesAdapter.getCheckedBooks().isEmpty());
        assertEquals(View.GONE, bar.shelfBottomView.binding.deleteText.getVisibility());

        // The title button leaves edit mode without deleting: the bar hides, the adapter is back
        // in list mode and the local shelf count is unchanged.
        shelf.binding.titleText.performClick();
        assertEquals(View.GONE, bar.shelfBottomView.getVisibility());
        assertEquals(ShelfFavoritesAdapter.DISPLAY_MODE_LIST, shelf.favoritesAdapter.displayMode);
        assertEquals(count, DBUtils.getBookInstance().findAllShelfBooks().size());
    }

    @Test
    public void titleBarButtonsAndTheCoinBubbleWork() throws Exception {
        signIn();
        ShelfFragment shelf = openShelf();
        // Waits for the coin bubble to show and for its countdown to read like 0:12:34, with a
        // zero hour and two-digit minutes and seconds.
        assertTrue(TestServer.runUntil(() -> shelf.binding.bottomBar.getVisibility() == View.VISIBLE
                && shelf.binding.editText.getText().toString().matches("0:\\d\\d:\\d\\d"), 10000));

        // Each dialog is dismissed before the next tap. The bubble opens CoinRemainDialog,
        // exchange opens GCoinExchangeDialog and coins starts RechargeListActivity.
        shelf.binding.bottomBar.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRemainDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shelf.binding.titleBar.binding.exchangeView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GCoinExchangeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shelf.binding.titleBar.binding.coinsView.performClick();
        assertEquals(RechargeListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ----- helpers

    /**
     * The bootstrap the app runs at start: it stores the user (and token) the sync runs for. Prefs
     * outlive a test, so they are first cleared as the app's own host reset (DevSettingsDialog) does.
     */
    private static void signIn() throws Exception {
        TestServer.use();
        // Clearing the id and token makes the wait below meaningful: it passes only once the
        // startup work has stored fresh values.
        AppPrefs.setString("user.id", "");
        AppPrefs.setToken("");
        // onHandleWork is called directly with an empty Intent, running the startup work without
        // enqueuing the service.
        Robolectric.buildService(StartUpService.class).create().get().onHandleWork(new Intent());
        assertTrue(TestServer.runUntil(() -> !AppPrefs.getUserId().isEmpty() && !AppPrefs.getToken().isEmpty(), 10000));
    }

    private ShelfFragment openShelf() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Selecting tab 1 and idling lets the pager attach the fragment. ViewPager2's
        // FragmentStateAdapter tags each fragment "f" plus its item id.
        main.get().selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShelfFragment shelf = (ShelfFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("f" + main.get().pageAdapter.getItemId(1));
        assertNotNull(shelf);
        return shelf;
    }

    private static void storeShelfBook(String bookId, String name) {
        Book book = new Book();
        book.bookId = bookId;
        book.bookName = name;
        // isAddBook 1 marks the stored book as on the shelf, the same flag the sync test reads
        // back.
        book.isAddBook = 1;
        DBUtils.getBookInstance().insertBook(book);
    }

    private static List<String> shelfIds(ShelfFragment shelf) {
        List<String> ids = new ArrayList<>();
        for (Book book : shelf.favoritesAdapter.books) {
            // The placeholder add entry is skipped, so the list holds only real book ids.
            if (!book.isAddButton) ids.add(book.bookId);
        }
        return ids;
    }

    private static List<String> historyIds(ShelfFragment shelf) {
        List<String> ids = new ArrayList<>();
        for (ReadHistoryItem item : shelf.historyAdapter.items) ids.add(item.bookId);
        return ids;
    }

    private static View cell(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView has no view holders until it is measured and laid out. The exact 1080 by
        // 1920 size lets the asked position be bound, otherwise findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmDelete(ActivityMainBinding bar) {
        bar.shelfBottomView.binding.bottomLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation in a LoadingDialog, whose confirmText is then tapped.
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        ((LoadingDialog) dialog).confirmText.performClick();
    }

    private static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the polled intent is kept in a one-element array and
        // returned once it is non-null.
        assertTrue(TestServer.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** A call to the server stand-in as the app's user (its token), standing in for another device's use. */
    private static String post(String path, String json) throws Exception {
        // The base URL comes from the gostory.test.server system property, and path is appended to
        // it as is.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gostory.test.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The tn header carries the token signIn stored, so the seeded data belongs to the user
        // the app syncs.
        c.setRequestProperty("tn", AppPrefs.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The raw reply body is returned as text, so callers can search it for ids.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
