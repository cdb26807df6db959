/*
 * Tests the detail page's comment panel against the test server: listing comments, toggling a
 * like, reporting a comment, and posting a new one. Opening the panel by tapping shareImage is the
 * shared first step. The outcome is read from the adapter's comment list and from the latest
 * toast. Each test ends by signing the app out and closing its activities.
 */
package com.obvenor.gostory.ui.detail;

import static com.obvenor.gostory.ui.detail.DetailRun.open;
import static com.obvenor.gostory.ui.detail.DetailRun.page;
import static com.obvenor.gostory.ui.detail.DetailRun.tap;
import static com.obvenor.gostory.ui.detail.DetailRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.bean.CommentItemBean;
import com.obvenor.gostory.ui.login.LoginActivity;
import com.obvenor.gostory.view.detail.CommentsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.dialog.ReportDialog;
import app.prefs.AppPrefs;
import comment.CommentDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentsTest {

    @After
    public void end() {
        AppPrefs.setBoolean("login.status", false); // the app's prefs outlive a test
        DetailRun.end();
    }

    /**
     * Taps shareImage to show the comment header, waits for the first page of comments, and
     * returns the adapter's own list, not a copy of it.
     */
    private static List<CommentItemBean> openComments(ActivityController<ChapterDetailActivity> c) throws Exception {
        tap(page(c).binding.shareImage);
        assertEquals(View.VISIBLE, page(c).binding.headerLayout.getVisibility());
        until(() -> !page(c).commentAdapter.comments.isEmpty());
        return page(c).commentAdapter.comments;
    }

    private static boolean toasted(String text) {
        // String.valueOf turns a missing toast into "null", so the check returns false instead of
        // throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsListLikeAndReport() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10001", null, 0);
        List<CommentItemBean> comments = openComments(c);
        // The first two comments come in the order the server sends them.
        assertEquals(Arrays.asList("Mia", "Leo"), Arrays.asList(comments.get(0).getUserNickname(), comments.get(1).getUserNickname()));

        RecyclerView list = page(c).binding.chapterList.recyclerView;
        CommentsView row = (CommentsView) list.getChildAt(0);
        int likes = row.commentItem.getLikeNum();
        boolean liked = row.commentItem.isPraise();
        row.binding.likeIcon.performClick();
        // The like is toggled on the server, so the test waits for the item's praise flag to flip
        // before it checks the count.
        until(() -> row.commentItem.isPraise() != liked);
        // The count moves by one toward the new state; for example, 12 likes not yet liked becomes
        // 13, and 12 already liked becomes 11.
        assertEquals(likes + (liked ? -1 : 1), row.commentItem.getLikeNum());

        row.binding.moreButton.performClick();
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        // The dialog's list has no child rows until it is measured and laid out, so getChildAt
        // would return null.
        report.reportList.measure(0, 0);
        report.reportList.layout(0, 0, 500, 1000);
        report.reportList.getChildAt(2).performClick(); // "Spoilers"
        report.submitView.performClick();
        until(() -> toasted("Submitted"));
        assertTrue(!report.isShowing());
    }

    @Test
    public void writingACommentNeedsSignInAndText() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10004", null, 0);
        tap(page(c).binding.shareImage);
        // While signed out, the comment entry opens the login page instead of the comment dialog.
        tap(page(c).binding.bottomLayout);
        DetailRun.started(LoginActivity.class);

        AppPrefs.setBoolean("login.status", true);
        tap(page(c).binding.bottomLayout);
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        // An empty input is refused with a toast, and the dialog stays open.
        tap(dialog.submitIcon);
        until(() -> toasted("Please write a comment first."));
        assertTrue(dialog.isShowing());

        // The nanoTime suffix makes the text unique, so the match at the top of the list can only
        // be this post.
        String text = "Rooting for the rival captain " + System.nanoTime();
        dialog.inputEdit.setText("  " + text + "  ");
        tap(dialog.submitIcon);
        until(() -> toasted("Comment posted."));
        // The padded input comes back without its spaces, and the new comment is first in the
        // list.
        until(() -> !page(c).commentAdapter.comments.isEmpty() && text.equals(page(c).commentAdapter.comments.get(0).getContent()));
    }
}
