/*
 * Opens AutoSubActivity with one shelf book in the database, or with none, and checks its list as
 * loaded through TestServer. Tapping a row's toggle sets the auto-order pref, the manual-order
 * pref and the book's auto-pay flag in the database. Tapping it again clears auto-order and
 * auto-pay but leaves manual-order set.
 */
package com.obvenor.gostory.ui.autosub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.view.autosub.BookAutoSubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AutoSubActivityTest {

    @Test
    public void eachShelfBookHasAToggleThatStoresAutoPayAndThePrefs() throws Exception {
        AppPrefs.setString("user.id", "100001");
        Book book = new Book();
        book.bookId = "10002";
        book.bookName = "Crown of Ashes";
        book.isAddBook = 1;
        DBUtils.getBookInstance().insertBook(book);
        AutoSubActivity activity = Robolectric.buildActivity(AutoSubActivity.class).setup().get();
        // The list fills asynchronously, so the test waits until it holds exactly one item, the
        // shelf book.
        assertTrue(TestServer.runUntil(() -> activity.adapter.getItemCount() == 1, 5000));
        // measure(0, 0) passes UNSPECIFIED specs, and the phone-sized layout that follows creates
        // the holder for row 0.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        BookAutoSubView row = (BookAutoSubView) activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Crown of Ashes", row.binding.titleText.getText().toString());
        assertFalse(row.binding.subscribeToggle.isChecked());

        row.binding.subscribeToggle.performClick();
        assertTrue(AppPrefs.isAutoOrder("10002"));
        // Manual-order stays set after both taps, which records that the user chose either way.
        assertTrue(AppPrefs.isManualOrder("10002"));
        assertTrue(DBUtils.getBookInstance().isAutoPayByBookId("10002"));

        row.binding.subscribeToggle.performClick();
        assertFalse(AppPrefs.isAutoOrder("10002"));
        assertTrue(AppPrefs.isManualOrder("10002"));
        assertFalse(DBUtils.getBookInstance().isAutoPayByBookId("10002"));
    }

    @Test
    public void anEmptyShelfShowsTheEmptyView() throws Exception {
        AutoSubActivity activity = Robolectric.buildActivity(AutoSubActivity.class).setup().get();
        // A visible stateView is the sign that loading finished. Idling the main looper then runs
        // any pending posts before the item count is checked.
        assertTrue(TestServer.runUntil(() -> activity.binding.stateView.getVisibility() == View.VISIBLE, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.adapter.getItemCount());
    }
}
