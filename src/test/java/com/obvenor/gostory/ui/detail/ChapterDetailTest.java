/*
 * Exercises the chapter detail pager end to end against the test server, with each test opening
 * the activity through DetailRun and waiting for its first chapter. The tests cover several paths:
 * what a page shows and saves, Play with its download and its md5 check, cancelling a download,
 * paying for or recharging a locked chapter, the VIP routes, the minimum-version gate, the
 * leave-and-shelve prompt, and reserving a book. Waits go through DetailRun.until, which fails
 * with the last toast's text. The @After step closes every activity that was built.
 */
package com.obvenor.gostory.ui.detail;

import static com.obvenor.gostory.ui.detail.DetailRun.open;
import static com.obvenor.gostory.ui.detail.DetailRun.page;
import static com.obvenor.gostory.ui.detail.DetailRun.started;
import static com.obvenor.gostory.ui.detail.DetailRun.tap;
import static com.obvenor.gostory.ui.detail.DetailRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.databinding.FragmentChapterDetailBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;
import com.obvenor.gostory.ui.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.core.FileMd5;
import app.dialog.RateDialog;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import dialog.LoadingDialog;
import story.loader.ChapterManager2;

@RunWith(RobolectricTestRunner.class)
public class ChapterDetailTest {

    @After
    public void end() {
        DetailRun.end();
    }

    /**
     * The controller only fixes the type: the page is looked up through the activity's static
     * current position.
     */
    private static FragmentChapterDetailBinding views(ActivityController<ChapterDetailActivity> c) {
        return page(c).binding;
    }

    /** The chapter list's row tap (RxBus 1009 with the book and chapter ids), after the click throttle. */
    private static void choose(String bookId, long chapterId) throws Exception {
        // The condition is always false, so runUntil spends the whole 550 ms advancing the clock,
        // which is longer than the 500 ms throttle.
        host.TestServer.runUntil(() -> false, 550);
        // The chapter id travels as its decimal string in the second slot of the array.
        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1009, new String[]{bookId, String.valueOf(chapterId)}));
    }

    @Test
    public void pagerShowsEachBookOfItsListAndSavesItsRows() throws Exception {
        // The pager starts on book 10002, which is index 1 of the two-book list, so
        // currentPosition must be 1.
        ActivityController<ChapterDetailActivity> c = open("10002", Arrays.asList("10001", "10002"), 0);
        assertEquals(1, ChapterDetailActivity.currentPosition);
        FragmentChapterDetailBinding v = views(c);
        assertEquals("Crown of Ashes", v.emptyText.getText().toString());
        assertEquals("Chapter 1 of 5: Ash and Ember", v.countText.getText().toString());
        assertEquals(3, v.tagsLayout.getChildCount());
        assertEquals("Play", v.pageText.getText().toString());
        assertEquals("Completed", v.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, v.lockImage.getVisibility());
        assertNotNull(DBUtils.getBookInstance().findBookInfo("10002"));
        // The book row is stored by the time the page shows, but the five chapter rows are written
        // later, so this waits for them.
        until(() -> DBUtils.getChapterInstance().findAllByBookId("10002").size() == 5);

        // The jump is made without animation, then the test waits until the newly shown page has
        // loaded its chapter.
        c.get().binding.viewPager.setCurrentItem(0, false);
        until(() -> page(c).chapter != null);
        assertEquals("The Midnight Heir", views(c).emptyText.getText().toString());
    }

    @Test
    public void playDownloadsTheCheckedPackageThenReusesIt() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10006", null, 0);
        Chapter chapter = page(c).chapter;
        tap(views(c).infoLayout);
        Intent read = started(ReadActivity.class);
        assertEquals((long) chapter.id, read.getLongExtra("cid", 0));
        File file = new File(ChapterManager2.getChapterFile(chapter));
        assertEquals(chapter.md5, FileMd5.md5(file));
        // Play hides the card while it works; the next tap only counts once the card is back.
        until(() -> views(c).infoLayout.getVisibility() == View.VISIBLE);

        // a file that no longer matches its md5 is fetched again; a matching one is reused
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        tap(views(c).infoLayout);
        started(ReadActivity.class);
        assertEquals(chapter.md5, FileMd5.md5(file));
        // The modification time after the refetch is the mark that shows the third Play did not
        // rewrite the file.
        long fetched = file.lastModified();
        until(() -> views(c).infoLayout.getVisibility() == View.VISIBLE);
        tap(views(c).infoLayout);
        started(ReadActivity.class);
        assertEquals(fetched, file.lastModified());
    }

    @Test
    public void cancelDuringDownloadRestoresTheCard() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10002", null, 0);
        tap(views(c).infoLayout);
        // the close button, tapped as soon as the download starts (Play waits 110 ms)
        boolean[] downloading = new boolean[1];
        // Posted to the main looper 111 ms after the tap, just past Play's 110 ms delay; it runs
        // while runUntil below advances the clock.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            downloading[0] = views(c).progressBar.getVisibility() == View.VISIBLE;
            views(c).coverImage.performClick();
        }, 111);
        // Gives the cancelled download 1.5 s in which it could still open the reader.
        host.TestServer.runUntil(() -> false, 1500);
        assertTrue(downloading[0]);
        assertEquals(View.VISIBLE, views(c).infoLayout.getVisibility());
        assertFalse(c.get().isFinishing());
        // No started activity is left in the queue, so the cancel also stopped the reader from
        // opening.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unlockTakesThePriceOrAsksForARecharge() throws Exception {
        DetailRun.newUser(); // 50 coins and the 10 of the daily award
        ActivityController<ChapterDetailActivity> c = open("10001", null, 0);
        choose("10001", 1000103); // 30 coins
        Intent read = started(ReadActivity.class);
        assertEquals(1000103, read.getLongExtra("cid", 0));
        // An unlocked chapter has a key stored in its database row.
        assertFalse(DBUtils.getChapterInstance().findChapterInfo("10001", 1000103).chapterKey.isEmpty());

        // A balance of 50 + 10 = 60 coins minus 30 leaves 30, which is less than 35.
        choose("10001", 1000105); // 35, with 30 left
        Intent recharge = started(ChapterRechargeActivity.class);
        // The amount asked for is the chapter's full price of 35, not the 5-coin shortfall.
        assertEquals(35, recharge.getIntExtra("amount", 0));
        assertEquals(1000105, recharge.getLongExtra("cid", 0));
        assertTrue(recharge.getBooleanExtra("isCoins", false));
    }

    @Test
    public void vipChaptersAndTheVipEntryOpenTheVipPage() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10003", null, 0);
        // Picking a VIP chapter sends the user to the VIP page instead of the reader.
        choose("10003", 1000302);
        started(VipActivity.class);
        assertEquals(View.VISIBLE, views(c).footerLayout.getVisibility());

        ActivityController<ChapterDetailActivity> sale = open("10004", Arrays.asList("10004"), 0);
        choose("10004", 1000403);
        // Chapter 1000403 has index 3; the buy text is only read once that chapter is on the page.
        until(() -> page(sale).chapter.index == 3);
        assertTrue(views(sale).buyText.getText().toString().startsWith("Free 47:"));
        tap(views(sale).videoContainer);
        started(VipActivity.class);
    }

    @Test
    public void tooNewABookAsksForAnUpdateInsteadOfPlaying() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10004", null, 0);
        Chapter chapter = page(c).chapter;
        // Raises the chapter's minimum book version, then reloads the page so the gate runs again.
        chapter.bookLeastVersion = 3;
        page(c).loadChapter(chapter, true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 300 ms the progress bar is still hidden, so the gate stopped the download from
        // starting.
        host.TestServer.runUntil(() -> false, 300);
        assertEquals(View.GONE, views(c).progressBar.getVisibility());
    }

    @Test
    public void closingAfterTheNextChapterOffersTheShelf() throws Exception {
        ActivityController<ChapterDetailActivity> c = open("10006", null, 0);
        // Posting a chapter id on this LiveEventBus key moves the page to that chapter; the page
        // then marks its warning as shown.
        LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).post(1000602L);
        until(() -> page(c).hasShownWarning);
        views(c).coverImage.performClick();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leaving already?", dialog.titleText.getText().toString());
        dialog.confirmText.performClick();
        assertTrue(c.get().isFinishing());
        // Confirming the prompt adds the book to the shelf (isAddBook 1) as the activity finishes.
        assertEquals(1, DBUtils.getBookInstance().findBookInfo("10006").isAddBook);
        until(() -> "Added to your library.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void reserveMarksADraftBookReserved() throws Exception {
        // detailType 1 opens the book in its reserve mode, so the card reads Reserve and not Play.
        ActivityController<ChapterDetailActivity> c = open("10005", Arrays.asList("10005"), 1);
        assertEquals("Reserve", views(c).pageText.getText().toString());
        tap(views(c).infoLayout);
        until(() -> "Reserved".contentEquals(views(c).pageText.getText()));
        // After a reservation the card is disabled, so it cannot be reserved twice.
        assertFalse(views(c).infoLayout.isEnabled());
    }
}
