/*
 * Opens a book's detail page through the DetailRun helpers, taps its chapter-list control and
 * works on the list screen that starts. One test picks a chapter and expects the list to finish
 * and ReadActivity to start with that chapter's id. The other first saves reading progress in
 * chapter 2. It then restarts one chapter, then the whole book, through RestartDialog, waiting
 * each time for the toast and for the detail page's chapter state to change.
 */
package com.obvenor.gostory.ui.chapterlist;

import static com.obvenor.gostory.ui.detail.DetailRun.open;
import static com.obvenor.gostory.ui.detail.DetailRun.page;
import static com.obvenor.gostory.ui.detail.DetailRun.started;
import static com.obvenor.gostory.ui.detail.DetailRun.tap;
import static com.obvenor.gostory.ui.detail.DetailRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.view.chapter.PopChapterItemView;

import com.obvenor.gostory.ui.detail.DetailRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.dialog.RestartDialog;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DetailChapterListTest {

    @After
    public void end() {
        DetailRun.end();
    }

    /** The detail page's chapter-list button, then the list it starts, with its rows bound. */
    private static DetailChapterListActivity openList(ActivityController<ChapterDetailActivity> detail) throws Exception {
        // The view bound as closeImage on the detail page is the control that starts the chapter
        // list.
        tap(page(detail).binding.closeImage);
        Intent intent = started(DetailChapterListActivity.class);
        DetailChapterListActivity list = DetailRun.build(DetailChapterListActivity.class, intent).get();
        // The helper waits for more than three rows so that the rows read by index below already
        // exist as children.
        until(() -> list.binding.recyclerView.getChildCount() > 3);
        return list;
    }

    /**
     * This reads by child position, which matches adapter position only while the list is scrolled
     * to its top.
     */
    private static PopChapterItemView row(DetailChapterListActivity list, int index) {
        return (PopChapterItemView) list.binding.recyclerView.getChildAt(index);
    }

    private static boolean toasted(String text) {
        // String.valueOf turns a missing toast into the text null, so the check returns false
        // instead of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChosenChapterPlaysOnTheDetailPage() throws Exception {
        ActivityController<ChapterDetailActivity> detail = open("10004", null, 0);
        DetailChapterListActivity list = openList(detail);
        assertEquals("2. Tryouts", row(list, 1).binding.secondText.getText().toString());
        tap(row(list, 1).binding.secondText);
        assertTrue(list.isFinishing());
        Intent read = started(ReadActivity.class);
        // Row 1 is the second chapter, and its id 1000402 arrives as the cid extra of the read
        // intent.
        assertEquals(1000402, read.getLongExtra("cid", 0));
    }

    @Test
    public void restartOneChapterThenTheWholeBook() throws Exception {
        TestServer.use();
        boolean[] saved = new boolean[1];
        // the reader saved a position in chapter 2 (as ReadVM does)
        BookRepository.SingletonHolder.INSTANCE.saveReadProgress(new ChapterDetailVM(RuntimeEnvironment.getApplication()),
                "10002", 1000202, 2, "n1", false, "{}", 0, 0, 2, new BaseObserver() {
                    @Override
                    public void handleData(Object data) {
                        saved[0] = true;
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                    }
                });
        until(() -> saved[0]);
        ActivityController<ChapterDetailActivity> detail = open("10002", null, 0);
        assertEquals("Chapter 2 of 5: The Oath", page(detail).binding.countText.getText().toString());
        DetailChapterListActivity list = openList(detail);
        // tvReset is visible here, with saved progress in place.
        assertEquals(View.VISIBLE, list.binding.tvReset.getVisibility());

        // Tapping row 1's image offers to restart that single chapter.
        tap(row(list, 1).binding.imageView);
        RestartDialog dialog = (RestartDialog) ShadowDialog.getLatestDialog();
        assertEquals("Would you like to restart this chapter?", dialog.messageView.getText().toString());
        dialog.confirmView.performClick();
        until(() -> toasted("Chapter progress restarted."));
        // The detail page is still alive behind the list, and the test waits for it to mark its
        // chapter unread.
        until(() -> !page(detail).chapter.read);

        tap(list.binding.tvReset);
        ((RestartDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        until(() -> toasted("Story progress restarted."));
        // After the whole-book restart, the detail page's chapter returns to index 1.
        until(() -> page(detail).chapter.index == 1);
    }
}
