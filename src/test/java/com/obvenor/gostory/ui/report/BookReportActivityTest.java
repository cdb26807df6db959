/*
 * Drives the book report flow from the chapter detail page. It opens the detail page for a book,
 * taps its menu image and checks that the report screen is started with the book's name. It then
 * builds that screen from the captured intent, picks a reason, types text and submits until the
 * "Submitted" toast appears. A second build of the same intent with AppGlobals.secondaryList
 * cleared checks that the screen finishes at once. DetailRun.end runs after each test, including a
 * failed one.
 */
package com.obvenor.gostory.ui.report;

import static com.obvenor.gostory.ui.detail.DetailRun.open;
import static com.obvenor.gostory.ui.detail.DetailRun.page;
import static com.obvenor.gostory.ui.detail.DetailRun.started;
import static com.obvenor.gostory.ui.detail.DetailRun.tap;
import static com.obvenor.gostory.ui.detail.DetailRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvenor.gostory.ui.detail.ChapterDetailActivity;

import com.obvenor.gostory.ui.detail.DetailRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class BookReportActivityTest {

    @After
    public void end() {
        DetailRun.end();
    }

    @Test
    public void reportsTheBookWithAReasonAndText() throws Exception {
        ActivityController<ChapterDetailActivity> detail = open("10001", null, 0);
        // Tapping the menu image is what starts the report screen, which is read back with started
        // instead of being built by hand.
        tap(page(detail).binding.menuImage);
        Intent intent = started(BookReportActivity.class);
        assertEquals("The Midnight Heir", intent.getStringExtra("bookName"));
        // The report screen is built from the exact intent the detail page started, so extras such
        // as bookName reach it as they would in the app.
        BookReportActivity report = DetailRun.build(BookReportActivity.class, intent).get();
        assertEquals(5, report.adapter.getItemCount()); // the book's report reasons, not the comment ones
        // Child 1 is the second reason row; its label is what getCheckedText must return after the
        // click.
        report.binding.reasonList.getChildAt(1).performClick();
        assertEquals("Violence or gore", report.adapter.getCheckedText());
        report.binding.contentEdit.setText("Too graphic for me");
        report.binding.submitButton.performClick();
        // until keeps checking the latest toast text until it reads Submitted, and only then is
        // isFinishing asserted.
        until(() -> "Submitted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(report.isFinishing());

        AppGlobals.secondaryList = null; // no reasons known: nothing to choose, the screen closes
        // The same intent is reused, so only the cleared reason list differs from the first build.
        assertTrue(DetailRun.build(BookReportActivity.class, intent).get().isFinishing());
    }
}
