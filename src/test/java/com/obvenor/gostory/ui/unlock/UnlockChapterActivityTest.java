/*
 * Drives the chapter-unlock sheet under Robolectric. A new user opens book 10002, and once its
 * five chapters are stored, the test builds two sheets from hand-made orders. With 60 coins
 * against a price of 20, the unlock button opens the reader, finishes the sheet and stores a
 * chapter key. With 10 coins against 24, it opens the recharge page for the 24.
 */
package com.obvenor.gostory.ui.unlock;

import static com.obvenor.gostory.ui.detail.DetailRun.open;
import static com.obvenor.gostory.ui.detail.DetailRun.started;
import static com.obvenor.gostory.ui.detail.DetailRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lib.recharge.bean.OrderInfo;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.ui.detail.DetailRun;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlockChapterActivityTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void end() {
        DetailRun.end();
    }

    /** An order as cr001/load answers it when the chapter still needs paying. */
    private static Intent sheet(long chapterId, int coins, int price) {
        ChapterOrder order = new ChapterOrder();
        order.needOrder = true;
        // The chapter comes from the local database, so this only finds it after the chapters of
        // book 10002 have been stored.
        order.indexChapter = DBUtils.getChapterInstance().findChapterInfo("10002", chapterId);
        order.orderInfo = new OrderInfo();
        order.orderInfo.coins = coins;
        order.orderInfo.amountTotal = price;
        return new Intent(RuntimeEnvironment.getApplication(), UnlockChapterActivity.class).putExtra("chapterOrderInfo", order);
    }

    /** Nothing starts this sheet yet (README): started with the extra it reads. */
    @Test
    public void unlocksWithEnoughCoinsElseOffersARecharge() throws Exception {
        DetailRun.newUser();
        open("10002", null, 0);
        // Waits for all five chapters to be stored, because sheet() looks the chapter up in the
        // database.
        until(() -> DBUtils.getChapterInstance().findAllByBookId("10002").size() == 5);

        // 60 coins cover the price of 20, so the sheet must not be in its insufficient state.
        UnlockChapterActivity enough = DetailRun.build(UnlockChapterActivity.class, sheet(1000203, 60, 20)).get();
        assertEquals("Wings over Vell", enough.binding.chapterNameText.getText().toString());
        assertFalse(enough.coinsInsufficient);
        enough.binding.unlockButton.performClick();
        Intent read = started(ReadActivity.class);
        // The reader is told the chapter was paid for with status 1; a missing extra would read as
        // 0.
        assertEquals(1, read.getIntExtra("chapterRechargeStatus", 0));
        assertTrue(enough.isFinishing());
        // Unlocking writes a chapter key into the stored chapter record.
        assertFalse(DBUtils.getChapterInstance().findChapterInfo("10002", 1000203).chapterKey.isEmpty());

        // 10 coins against a price of 24 is short, so the button should lead to a recharge
        // instead.
        UnlockChapterActivity tooFew = DetailRun.build(UnlockChapterActivity.class, sheet(1000205, 10, 24)).get();
        assertTrue(tooFew.coinsInsufficient);
        DetailRun.tap(tooFew.binding.unlockButton);
        // The recharge page receives the full chapter price of 24 as its amount, not the 14-coin
        // gap.
        assertEquals(24, started(ChapterRechargeActivity.class).getIntExtra("amount", 0));
    }
}
