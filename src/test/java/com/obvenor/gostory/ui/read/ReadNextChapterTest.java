/*
 * Tests what the reader does when the scene asks for the chapter after the current one. A next
 * chapter is bought if still locked, downloaded and handed back. The end of an ongoing book shows
 * a recommendation with a way home. The end of a completed book offers a list from which another
 * book is opened. Coin balances are read through the same user-info API the app uses, so each
 * check is relative to whatever earlier tests spent.
 */
package com.obvenor.gostory.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.BookRepository;
import app.dialog.BookListDialog;
import app.dialog.ReaderRecommendDialog;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ReadNextChapterTest {

    @After
    public void end() {
        Reader.closeAll();
    }

    /** Coins and bonus coins together; an order spends the bonus first. */
    private static int coins() {
        UserInfo user = BookRepository.SingletonHolder.INSTANCE.api.getUserInfo().blockingFirst().getData();
        // Both values arrive as strings. Summing them makes the before-and-after comparison
        // independent of which of the two an order draws from.
        return Integer.parseInt(user.getCoins()) + Integer.parseInt(user.getBonus());
    }

    @Test
    public void theNextChapterIsOrderedDownloadedAndHandedToTheScene() throws Exception {
        Reader reader = Reader.open("10002", 1000202L);
        reader.scene("gs_unity_loaded", "{}");
        // Loading the scene starts a background download of chapter 1000203. The loop waits until
        // the database marks it available.
        assertTrue(TestServer.runUntil(() -> DBUtils.getChapterInstance().findChapterInfo("10002", 1000203L).isAvailable(), 10000));
        int before = coins();
        Chapter next = Reader.detail("10002", 1000203L);
        // An empty chapterKey means the chapter is still unbought, so its discount price is
        // expected to be charged. For example, 500 coins before and a price of 30 leave 470.
        int price = next.chapterKey.isEmpty() ? next.discountPrice : 0; // another test may have bought it

        reader.scene("gs_open_node", "{\"node_id\":\"n1\"}");
        // The scene marks node n1, then asks for the chapter after 1000202. The answer names
        // 1000203, and chapter 1000202 is marked finished.
        reader.scene("gs_get_next_chapter", "{\"chapter_id\":\"1000202\",\"node_id\":\"n1\"}");
        assertEquals("1000203", reader.answer("gs_get_next_chapter").get("next_chapter").getAsString());
        assertEquals(before - price, coins());
        assertEquals(1, Reader.detail("10002", 1000202L).chapterIsFinish);

        reader.scene("gs_get_chapter", "{}");
        JsonObject progress = reader.answer("gs_get_chapter").getAsJsonObject("book_progress");
        assertEquals("1000203", progress.get("chapter_id").getAsString());
        assertFalse(progress.has("node_id")); // an unread chapter starts at its beginning, not at the last one's node
        assertEquals(Reader.detail("10002", 1000203L).chapterKey, progress.get("unzip_password").getAsString());
    }

    @Test
    public void theEndOfAnOngoingBookRecommendsOthersOrGoesHome() throws Exception {
        Reader reader = Reader.open("10004", 1000404L);
        // Chapter 1000404 ends an ongoing book, so next_chapter comes back empty and
        // chapterListDialog shows other books.
        reader.scene("gs_get_next_chapter", "{\"chapter_id\":\"1000404\",\"node_id\":\"n1\"}");
        assertEquals("", reader.answer("gs_get_next_chapter").get("next_chapter").getAsString());
        ReaderRecommendDialog dialog = reader.activity.chapterListDialog;
        assertTrue(dialog.isShowing());
        assertFalse(dialog.books.isEmpty());

        // The refresh button on this dialog leads home and finishes the reader.
        dialog.findViewById(R.id.activity_read_recommend_refresh_btn).performClick();
        assertEquals(MainActivity.class.getName(), Reader.started().getComponent().getClassName());
        assertTrue(reader.activity.isFinishing());
    }

    @Test
    public void theEndOfACompletedBookOpensAnotherBook() throws Exception {
        Reader reader = Reader.open("10006", 1000603L);
        Book[] chosen = new Book[1];
        // The chosen book is delivered through this event, so the test subscribes before the scene
        // asks for the next chapter.
        LiveEventBus.get("LDB_FRESH_OTHER_BOOK", Book.class).observeForever(b -> chosen[0] = b);
        reader.scene("gs_get_next_chapter", "{\"chapter_id\":\"1000603\",\"node_id\":\"n1\"}");
        assertTrue(TestServer.runUntil(() -> reader.activity.exitDialog != null && reader.activity.exitDialog.isShowing(), 5000));

        BookListDialog dialog = reader.activity.exitDialog;
        RecyclerView list = dialog.findViewById(R.id.recycle_view_recommend);
        // The dialog's list is not laid out by the test runner, so it is measured and laid out by
        // hand to create the first child for the tap.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        assertTrue(TestServer.runUntil(() -> chosen[0] != null, 3000));
        assertEquals(dialog.books.get(0).bookId, chosen[0].bookId);
        assertTrue(reader.activity.isFinishing());
    }
}
