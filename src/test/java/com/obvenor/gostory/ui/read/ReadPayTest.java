/*
 * Checks paid choices and chapter-end gifts in the reader. A paid option spends diamonds, and the
 * new balance is pushed to the scene's Canvas object. An option costing more than the balance
 * opens ChapterRechargeActivity, which hands the reader back through a new intent, so the choice
 * is replayed or answered as unpaid. The gift tests run the rewarded-ad page and check that a
 * finished ad doubles the collected diamonds, while one closed early does not.
 */
package com.obvenor.gostory.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonObject;
import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.AdTranslucentActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.BookRepository;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class ReadPayTest {

    @After
    public void end() {
        Reader.closeAll();
    }

    /**
     * At 100000 diamonds this option costs more than the account holds, which sends the app to the
     * recharge page.
     */
    private static final String EXPENSIVE_OPTION = "{\"node_id\":\"n2\",\"option_id\":\"o9\",\"content\":\"Buy the manor.\","
            + "\"discount_price\":\"100000\",\"coin_number\":\"100000\",\"option_type\":\"option\",\"member_first\":0}";

    private static int diamonds() {
        // The balance comes from the user-info API as a string.
        return Integer.parseInt(BookRepository.SingletonHolder.INSTANCE.api.getUserInfo().blockingFirst().getData().getDiamond());
    }

    @Test
    public void aPaidOptionSpendsDiamondsAndTellsTheScene() throws Exception {
        Reader reader = Reader.open("10001", 1000102L);
        int before = diamonds();
        reader.scene("gs_pay_option", "{\"node_id\":\"n2\",\"option_id\":\"o1\",\"content\":\"Take the duke's chair.\","
                + "\"discount_price\":\"20\",\"coin_number\":\"20\",\"option_type\":\"option\",\"member_first\":0}");
        JsonObject paid = reader.answer("gs_pay_option");
        assertTrue(paid.get("pay").getAsBoolean());
        assertEquals("o1", paid.get("option_id").getAsString());
        assertEquals(before - 20, diamonds());
        // Besides answering the call, the app pushes GsNativeDiamondNumber to the Canvas object
        // with the balance after paying. For example, 120 before the payment gives 100.
        assertEquals(String.valueOf(before - 20), Reader.sent("Canvas", "GsNativeDiamondNumber").getAsJsonObject("Result").get("diamond_number").getAsString());
    }

    @Test
    public void tooFewDiamondsOpenTheRechargePageAndTheChoiceIsReplayedOnReturn() throws Exception {
        Reader reader = Reader.open("10001", 1000101L);
        reader.scene("gs_open_node", "{\"node_id\":\"n2\",\"content\":\"A maid?\"}");
        reader.scene("gs_pay_option", EXPENSIVE_OPTION);
        Intent recharge = Reader.started();
        assertEquals(ChapterRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge is requested in diamonds (isCoins false) for the option's full price.
        assertFalse(recharge.getBooleanExtra("isCoins", true));
        assertEquals(100000, recharge.getIntExtra("amount", 0));

        // paid (the billing stand-in never pays on its own), which takes longer than the app's
        // half-second guard against a page opened twice: the page hands the reader back
        Thread.sleep(500);
        // onPaySuccess is called by hand, and the reader is started again with isNeedConsume set.
        // Delivering that intent makes it replay the option, which again opens the recharge page.
        Reader.build(ChapterRechargeActivity.class, recharge).get().onPaySuccess();
        Intent back = Reader.started();
        assertTrue(back.getBooleanExtra("isNeedConsume", false));
        reader.controller.newIntent(back);
        Intent again = Reader.started();
        assertEquals(ChapterRechargeActivity.class.getName(), again.getComponent().getClassName());

        // closed without paying: the scene hears that the option is not paid
        Reader.build(ChapterRechargeActivity.class, again).get().findViewById(R.id.iv_close).performClick();
        // Closing the page starts the reader again. Feeding that intent back makes the reader
        // answer gs_pay_option with pay false.
        reader.controller.newIntent(Reader.started());
        assertFalse(reader.answer("gs_pay_option").get("pay").getAsBoolean());
    }

    @Test
    public void theChapterGiftIsDoubledByARewardedAd() throws Exception {
        Reader reader = Reader.open("10004", 1000401L);
        AppPrefs.setString("admob.video.cend.adid", "ca-app-pub-0000000000000000/0000000025"); // from the start-up ad config
        reader.scene("gs_end_diamondgift", "{\"book_id\":\"10004\",\"chapter_id\":\"1000401\"}");
        JsonObject gift = reader.answer("gs_end_diamondgift");
        // doubleMark 1 tells the scene that this gift can be doubled by watching an ad.
        assertEquals(1, gift.get("doubleMark").getAsInt());

        reader.scene("gs_end_diamondgiftaddouble", "{\"node_id\":\"n1\"}");
        Intent ad = Reader.started();
        assertEquals(AdTranslucentActivity.class.getName(), ad.getComponent().getClassName());
        // Starting the ad page plays the rewarded ad to its end, as watchedToTheEnd is true by
        // default. After that the reader answers doubleMark 1.
        Reader.build(AdTranslucentActivity.class, ad);
        assertEquals(1, reader.answer("gs_end_diamondgiftaddouble").get("doubleMark").getAsInt());

        int before = diamonds();
        reader.scene("gs_end_diamondgiftcollect", "{\"book_id\":\"10004\",\"chapter_id\":\"1000401\",\"diamond_id\":\""
                + gift.get("diamondId").getAsInt() + "\",\"doubleMark\":1}");
        // Collecting with doubleMark 1 returns twice the gift's quantity and adds that amount to
        // the balance. A gift of 5 on a balance of 40 gives 10 and 50.
        assertEquals(2 * gift.get("diamondQuantity").getAsInt(), reader.answer("gs_end_diamondgiftcollect").get("diamondQuantity").getAsInt());
        assertEquals(before + 2 * gift.get("diamondQuantity").getAsInt(), diamonds());
    }

    @Test
    public void anAdClosedBeforeItsEndAnswersNoDouble() throws Exception {
        Reader reader = Reader.open("10004", 1000402L);
        AppPrefs.setString("admob.video.cend.adid", "ca-app-pub-0000000000000000/0000000025");
        reader.scene("gs_end_diamondgiftaddouble", "{\"node_id\":\"n1\"}");
        // The flag is static and shared by all tests, so the finally block sets it back to true
        // for tests that expect a full view.
        RewardedAd.watchedToTheEnd = false;
        try {
            AdTranslucentActivity page = Reader.build(AdTranslucentActivity.class, Reader.started()).get();
            // An ad not watched to the end answers doubleMark 0, and the ad page finishes.
            assertEquals(0, reader.answer("gs_end_diamondgiftaddouble").get("doubleMark").getAsInt());
            assertTrue(page.isFinishing());
        } finally {
            RewardedAd.watchedToTheEnd = true;
        }
    }
}
