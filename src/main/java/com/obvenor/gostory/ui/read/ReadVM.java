/*
 * Backs the reader screen as an Android ViewModel: it exposes LiveData holders to the activity,
 * keeps the chapter being read in currentChapter, and sends reading analytics. enterChapter looks
 * up a chapter, updates the stored list and count of read chapters, and reports the chapter start;
 * most tracker methods then read currentChapter for chapter number, name and first-read flags, so
 * enterChapter should run before them. Most tracker methods build a HashMap for EventTracker and a
 * matching JSONObject for SensorsTracker. consumeDiamond buys a paid story option through
 * BookRepository and reports the result on consumeLiveData or opens a VIP or recharge page.
 * reportBookProgress keeps progress as JSON in preferences, and saveBookProgress clears that copy
 * once a first-book save succeeds.
 */
package com.obvenor.gostory.ui.read;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ConsumeDiamond;
import com.obvenor.gostory.bean.ConsumeLD;
import com.obvenor.gostory.bean.DiamondGiftModel;
import com.obvenor.gostory.bean.RecommendLast;
import com.obvenor.gostory.bean.SaveBookProgress;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.AdTranslucentActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import rx.RxHelper;
import app.download.AppUtils;

import analytics.EventTracker;
import analytics.SensorsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Holds per-screen reading state shared by all methods below, so one instance should serve one
 * reader session; currentChapter and lastReportedChapterId carry over from one enterChapter call
 * to the next.
 */
public class ReadVM extends BaseViewModel {
    /**
     * Receives a ConsumeLD from consumeDiamond on failure, on a null response, and when no order
     * is needed or the activity is finishing; the VIP-page and recharge-page branches set nothing,
     * so observers must not wait on it in those cases.
     */
    public MutableLiveData<ConsumeLD> consumeLiveData;
    public MutableLiveData<DiamondGiftModel> diamondGiftLiveData;
    public MutableLiveData<DiamondGiftModel> giftModelLiveData;
    public int readState;
    public MutableLiveData<UserInfo> userInfoLiveData;
    /**
     * Copied from currentChapter.chapterName only when enterChapter finds the chapter, so after a
     * failed lookup it still holds the previous chapter's name.
     */
    public String currentChapterName;
    /**
     * Assigned straight from the database lookup in enterChapter, so a failed lookup leaves it
     * null; trackers fall back to chapter number 1 and an empty name in that case, except
     * trackReaderMusicClick and trackYdqTagBg, which read it without a check.
     */
    public Chapter currentChapter;
    public MutableLiveData<RecommendLast> recommendLastLiveData;
    public MutableLiveData<Book> bookLiveData;
    /**
     * Starts at 0 and is updated only after a page view is logged, so calling enterChapter twice
     * for the same chapter logs once, while reading chapters 5, 6 and then 5 again logs three
     * times.
     */
    public long lastReportedChapterId;
    /**
     * Chapters finished in this reader session; reported as read_chapter_number on exit.
     */
    public int readChapterCount;

    /**
     * Every LiveData holder is created here, so an observer attached right after construction
     * never meets a null field.
     */
    public ReadVM(@NonNull Application application) {
        super(application);
        consumeLiveData = new MutableLiveData<>();
        diamondGiftLiveData = new MutableLiveData<>();
        giftModelLiveData = new MutableLiveData<>();
        userInfoLiveData = new MutableLiveData<>();
        recommendLastLiveData = new MutableLiveData<>();
        bookLiveData = new MutableLiveData<>();
        readState = 1;
    }

    /**
     * Reports a dynamic-effect load step: the parsed duration, the step and desc go out with book
     * and chapter fields, first to EventTracker as a map and then to SensorsTracker as JSON under
     * the same event name "Dynamic_effects_load".
     */
    public void trackEffectLoad(String newBookId,
                                long currentChapterId,
                                @NonNull Book book,
                                String step,
                                String duration,
                                String desc) {
        int durationInt;
        boolean is_first_read;
        // The book counts as first read only while book.read is false and the reader is at index 0
        // or 1 or has no chapter yet; index 2 or later, or any read book, gives false.
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            } else {
                is_first_read = false;
            }
        } else {
            is_first_read = false;
        }
        // The serial label is '连载' only when writeStatus equals "Ongoing"; any other value, null
        // included, gives '完结'; the initial value is always overwritten.
        String ity = "连载";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        // These defaults apply when currentChapter is null: number 1, empty name, not first read;
        // otherwise the 0-based index becomes a 1-based number, so index 4 is reported as chapter
        // 5.
        int chapter_number = 1;
        boolean chapter_is_first_read = false;
        String chapter_name = "";
        if (currentChapter != null) {
            // A chapter counts as first read only when isRead is exactly 0; any other value,
            // including negative ones, gives false.
            chapter_is_first_read = currentChapter.isRead == 0;
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        // Integer.parseInt throws on null, empty or non-numeric text, so "1500" becomes 1500 while
        // "abc" or null becomes 0 and the event is still sent.
        try {
            durationInt = Integer.parseInt(duration);
        } catch (Exception e) {
            durationInt = 0;
            e.printStackTrace();
        }
        String item_name = book.bookName;

        // The map carries chapter_id as a long, while the JSON copy below turns it into a string,
        // so the two trackers get different types for the same key.
        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", newBookId, "item_name", item_name);
        params.put("serial_status", ity);
        params.put("chapter_id", currentChapterId);
        params.put("chapter_number", chapter_number);
        // The helper is given each value next to the key it is sent under; here the item and
        // chapter first-read flags go in with chapter_name.
        AppStringUtils.putStringAndTwoBools(params, "chapter_name", chapter_name, is_first_read, "item_is_first_read", chapter_is_first_read, "chapter_is_first_read");
        AppStringUtils.putStringAndInt(params, "step", step, durationInt, "duration");
        params.put("desc", desc);

        EventTracker eventTracker = EventTracker.getInstance();
        // The returned SensorsTracker is the one that gets the JSON copy below; the map event is
        // handed off before the JSON is built, so a JSON failure cannot stop it.
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "Dynamic_effects_load", params, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", newBookId);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", "" + currentChapterId);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            jsonObject.put("item_is_first_read", is_first_read);
            jsonObject.put("step", step);
            jsonObject.put("duration", durationInt);
            jsonObject.put("desc", desc);



            // Any exception while building the JSON is caught and printed, so only the Sensors
            // copy is lost and the caller never sees an error.
            sensorsTracker.track2("Dynamic_effects_load", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether a dynamic-effect video played, with node id and effect name; unlike the load
     * event, the Sensors payload is built from the same map instead of a separate JSON object.
     */
    public void trackEffectVideo(String newBookId,
                                    long currentChapterId,
                                    @NonNull Book book,
                                    int is_success,
                                    String node_id,
                                    String effect_name) {
        // Same first-read rule as the load event, written as a default false that is set to true
        // only for an unread book at index 0 or 1 or with no chapter.
        boolean is_first_read = false;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            }
        }
        String ity = "连载";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        int chapter_number = 1;
        boolean chapter_is_first_read = false;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_is_first_read = currentChapter.isRead == 0;
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        String item_name = book.bookName;

        // Only 1 maps to true; 0, 2 or -1 all report a failure.
        boolean obj_is_success = is_success == 1 ? true : false;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", newBookId, "item_name", item_name);
        params.put("serial_status", ity);
        params.put("chapter_id", currentChapterId);
        params.put("chapter_number", chapter_number);
        AppStringUtils.putStringAndTwoBools(params, "chapter_name", chapter_name, is_first_read, "item_is_first_read", chapter_is_first_read, "chapter_is_first_read");
        params.put("is_success", obj_is_success);
        params.put("node_id", node_id);
        params.put("effect_name", effect_name);

        EventTracker eventTracker = EventTracker.getInstance();
        // No try block wraps this chain, so an exception from mergeIntoJson or track2 propagates
        // to the caller.
        AppStringUtils.postRequestAndGetResult(eventTracker, "Dynamic_effects_video", params, eventTracker.mainHandler)
                .track2("Dynamic_effects_video", AppUtils.mergeIntoJson(params, null));
    }

    /**
     * Reports a tap on the chapter-award ad; chapter_id comes from the caller, while chapter
     * number and name come from currentChapter with fallbacks of 1 and an empty string.
     */
    public void trackChapterAwardAdClick(@NonNull Book book,
                                         String chapter_id,
                                         String node_id,
                                         String prev_node_id,
                                         String prev_node_content) {
        String ity = "连载";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        // No first-read flags are sent by the award events, so only number and name are taken from
        // currentChapter.
        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        // Item id and name come from the Book argument, not from currentChapter, so they stay
        // correct even when no chapter has been entered.
        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        // chapter_id is the caller's string, so it may differ from currentChapter.id if the two
        // are out of step.
        AppStringUtils.putStringAndInt(params, "chapter_id", chapter_id, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", node_id);
        // The EventTracker used for posting comes back from this helper after it stores the two
        // prev_node entries, instead of from EventTracker.getInstance().
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "prev_node_id", prev_node_id, "prev_node_content", prev_node_content);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ChapterAward_AD_click", params, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", node_id);

            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);
            sensorsTracker.track2("ChapterAward_AD_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports that the chapter-award ad was shown; the fields and their sources match the ad-click
     * event, only the event name differs.
     */
    public void trackChapterAwardAdShow(@NonNull Book book,
                                        String chapter_id,
                                        String node_id,
                                        String prev_node_id,
                                        String prev_node_content) {
        // Starts empty, but both branches assign a label, so the empty value is never sent.
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        String item_id = book.bookId;
        String item_name = book.bookName;

        // Same key set as the ad-click map: item, serial status, chapter id and number, chapter
        // name, node id, then the previous node id and content.
        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapter_id, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", node_id);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "prev_node_id", prev_node_id, "prev_node_content", prev_node_content);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ChapterAward_AD_show", params, eventTracker.mainHandler);


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", node_id);

            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);



            sensorsTracker.track2("ChapterAward_AD_show", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a tap on the chapter-award claim button with the same fields as the ad events.
     */
    public void trackChapterAwardClaimClick(@NonNull Book book,
                                            String chapter_id,
                                            String node_id,
                                            String prev_node_id,
                                            String prev_node_content) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapter_id, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", node_id);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "prev_node_id", prev_node_id, "prev_node_content", prev_node_content);
        // The map goes out as "chapter_award_claim_click" while the Sensors copy below uses
        // "chapterAwardClaimClick", so the two sinks must be queried under different names.
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "chapter_award_claim_click", params, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", node_id);

            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);

            sensorsTracker.track2("chapterAwardClaimClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports that the chapter award was displayed; the map event is named "chapter_award_show"
     * and the Sensors copy "chapterAwardShow".
     */
    public void trackChapterAwardShow(@NonNull Book book,
                                      String chapter_id,
                                      String node_id,
                                      String prev_node_id,
                                      String prev_node_content) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        String item_id = book.bookId;
        String item_name = book.bookName;

        // Chapter number and name fall back to 1 and empty text when currentChapter is null, as in
        // the other award events.
        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapter_id, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", node_id);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "prev_node_id", prev_node_id, "prev_node_content", prev_node_content);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "chapter_award_show", params, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", node_id);

            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);



            sensorsTracker.track2("chapterAwardShow", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports a tap on the double-award claim button; unlike the other award events it also sends
     * the current node's content.
     */
    public void trackChapterDoubleAwardClaimClick(@NonNull Book book,
                                                  String chapter_id,
                                                  String node_id,
                                                  String node_content,
                                                  String prev_node_id,
                                                  String prev_node_content) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }

        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }

        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapter_id, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", node_id);
        // node_content is the only field this event adds over the single-award claim event; it
        // appears in both the map and the JSON.
        params.put("node_content", node_content);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "prev_node_id", prev_node_id, "prev_node_content", prev_node_content);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "chapter_double_award_claim_click", params, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", node_id);
            jsonObject.put("node_content", node_content);

            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);

            // The Sensors name is the camelCase "chapterDoubleAwardClaimClick", while the map went
            // out as "chapter_double_award_claim_click".
            sensorsTracker.track2("chapterDoubleAwardClaimClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spends diamonds on a story option: sends the purchase request with the option and reading
     * context, then on the main result either posts a ConsumeLD, opens the VIP page or opens the
     * chapter recharge page depending on the server reply and showStyle.
     */
    public void consumeDiamond(ReadActivity readActivity,
                               String bookId,
                               String bookName,
                               long currentChapterId,
                               String currentChapterName,
                               String currentNodeId,
                               String currentNodeContent,
                               String optionId,
                               String optionContent,
                               boolean chapterIsFirstRead,
                               int chapter_number,
                               boolean itemIsFirstRead,
                               String serialStatus,
                               String optionType,
                               int showStyle,
                               int num,
                               String diamonds) {
        DebugLog.error("consumeDiamond");
        // A diamond toggle message with false goes to the Unity side before the request and again
        // when data arrives, so both points send the same state.
        AppUtils.sendUnityDiamondMessage(UnityBridgeUtils.buildDiamondToggleJson(false));
        // The stored book supplies readerFrom; a missing book or empty readerFrom leaves it empty,
        // and buildEventParams turns it into the source parameter.
        Book book = DBUtils.getBookInstance().findBookInfo(bookId);
        String readerFrom = "";
        if (book != null && !TextUtils.isEmpty(book.readerFrom)) {
            readerFrom = book.readerFrom;
        }
        String reported = AppUtils.buildEventParams(readerFrom);
        BookRepository bookRepository = BookRepository.SingletonHolder.INSTANCE;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, which
        // happens before the observer is built or any request is sent.
        int diamondCount = Integer.parseInt(diamonds);
        BaseObserver observer = new BaseObserver() {
                    @Override
                    public void handleData(Object data) {
                        // The cast assumes getBuyOptions yields a ConsumeDiamond; a null result is
                        // handled below as a plain success.
                        ConsumeDiamond consumeDiamond = (ConsumeDiamond) data;
                        AppUtils.sendUnityDiamondMessage(UnityBridgeUtils.buildDiamondToggleJson(false));

                        // The dialog is dismissed only while the activity is alive, because
                        // dismissing on a finishing activity can touch a window that is going
                        // away.
                        if (!readActivity.isFinishing())
                            readActivity.dismissLoadingDialog();

                        if (consumeDiamond != null) {
                            // The new diamond total is stored as text under "user.money.diamonds"
                            // before any branch, so it is saved even when the user is sent to a
                            // payment page.
                            AppPrefs.setString("user.money.diamonds", AppStringUtils.newBuilderFromString("").append(consumeDiamond.getDiamondALL()).toString());
                            // When no order is needed the purchase is done, and when the activity
                            // is finishing there is no screen to open a page on; both post success
                            // with the free option and material counts from the response.
                            if (!consumeDiamond.isNeedOrder() || readActivity.isFinishing()) {
                                consumeLiveData.setValue(new ConsumeLD(true, optionId, currentNodeId, consumeDiamond.freeOptionCount,consumeDiamond.freeMaterialCount));
                                return;
                            }
                            // showStyle 1 opens the VIP page with reader context and returns; the
                            // recharge page is then never opened and no LiveData value is set.
                            if (showStyle == 1) {
                                PageNavigator.openVipPage(readActivity, readActivity.getPageName(), "reader", "阅读器",bookId,bookName,
                                        2);
                                return;
                            }
                            // A rapid repeat tap skips the recharge page, so one reply cannot
                            // stack two copies of it.
                            if (!ClickThrottle.isRapidRepeat()){
                                Intent intent = new Intent(readActivity, ChapterRechargeActivity.class);
                                intent.putExtra("isCoins", false);
                                // amount is the caller's num, and userDiamonds is the total just
                                // returned, so the recharge page can show both the needed and the
                                // held diamonds.
                                intent.putExtra("amount", num);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("cid", currentChapterId);
                                intent.putExtra("userDiamonds", consumeDiamond.getDiamondALL());
                                readActivity.startActivity(intent);
                                readActivity.overridePendingTransition(R.anim.read_rv_in, R.anim.read_hold);
                            }
                        } else {
                            // A null response still counts as success, but without the free counts
                            // that the other success branch passes.
                            consumeLiveData.setValue(new ConsumeLD(true, optionId, currentNodeId));
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        // The failure is posted before the dialog check and toast, so observers
                        // learn of it even if the activity is finishing.
                        consumeLiveData.setValue(new ConsumeLD(false, optionId, currentNodeId));
                        if(!readActivity.isFinishing())
                            readActivity.dismissLoadingDialog();
                        AppUtils.showToast("Loading content exception");
                    }
                };
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("bookName", bookName);
        AppStringUtils.putIntAndString(diamondCount, params, "diamond", "optionId", optionId);
        params.put("source", reported);
        // The chapter id and name are sent only for a positive chapter id; 0 or a negative value
        // omits both keys.
        if (currentChapterId > 0L) {
            params.put("chapterId", currentChapterId);
            params.put("chapterName", currentChapterName);
        }
        params.put("nodeId", currentNodeId);
        params.put("nodeContent", currentNodeContent);
        params.put("optionContent", optionContent);
        params.put("optionType", optionType);
        params.put("serialStatus", serialStatus);
        params.put("chapterNumber", chapter_number);
        params.put("itemIsFirstRead", itemIsFirstRead);
        params.put("chapterIsFirstRead", chapterIsFirstRead);
        // applySchedulers wraps the call before subscribing, so the observer's callbacks set
        // LiveData and touch the activity on whatever thread that helper chooses.
        RxHelper.Holder.INSTANCE.applySchedulers(bookRepository.api.getBuyOptions(params)).subscribe(observer);
    }

    /**
     * Reports that a story node was opened, with the neighbouring node and previous option; some
     * values go under keys that do not match their parameter names, so the mapping below is the
     * contract.
     */
    public void trackOpenNode(String newBookId,
                              long currentChapterId,
                              @NonNull Book book,
                              String currentNodeId,
                              String characterName,
                              String prevNodeId,
                              String prevNodeAudioId,
                              String nextNodeId,
                              String nextNodeAudioId,
                              String itemId,
                              String itemName,
                              String ctime,
                              int trackState) {
        // Item first read holds for an unread book at index 0 or 1 or with no current chapter.
        boolean is_first_read;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            } else {
                is_first_read = false;
            }
        } else {
            is_first_read = false;
        }
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        // Despite its name, this local holds the 1-based chapter number, for example index 2 gives
        // 3, and it is sent as chapter_number; the real id goes out as chapter_id.
        int chapterId = 1;
        boolean chapter_is_first_read = false;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_is_first_read = currentChapter.isRead == 0;
            chapterId = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", newBookId, "item_name", item_name);
        params.put("serial_status", ity);
        params.put("item_is_first_read", is_first_read);
        // The chapter id is sent as a string in both the map and the JSON, unlike the effect
        // events, where the map carries a long.
        params.put("chapter_id", "" + currentChapterId);
        params.put("chapter_number", chapterId);
        params.put("chapter_name", chapter_name);
        params.put("chapter_is_first_read", chapter_is_first_read);
        params.put("node_id", currentNodeId);
        // characterName is sent as node_content, and prevNodeAudioId and nextNodeAudioId are sent
        // as the previous and next node contents.
        params.put("node_content", characterName);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content",prevNodeAudioId);
        params.put("next_node_id", nextNodeId);
        params.put("next_node_content", nextNodeAudioId);
        // itemId and itemName fill the previous option fields, ctime fills node_pos and trackState
        // fills play_state.
        params.put("prev_option_id", itemId);
        params.put("prev_option_content", itemName);
        params.put("node_pos", ctime);
        params.put("play_state", trackState);
        EventTracker eventTracker = EventTracker.getInstance();
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "open_node", params, eventTracker.mainHandler);


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", newBookId);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("item_is_first_read", is_first_read);
            jsonObject.put("chapter_id", "" + currentChapterId);
            jsonObject.put("chapter_number", chapterId);

            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            jsonObject.put("node_id", currentNodeId);
            jsonObject.put("node_content", characterName);


            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeAudioId);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeAudioId);
            jsonObject.put("prev_option_id", itemId);
            jsonObject.put("prev_option_content", itemName);
            jsonObject.put("node_pos", ctime);
            jsonObject.put("play_state", trackState);

            // The Sensors event is named "openNode" while the map event is "open_node".
            sensorsTracker.track2("openNode", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on the name screen; every value comes from the arguments, and none come from
     * currentChapter or the Book.
     */
    public void trackNameClick(String gId,
                               String bookName,
                               String chapterId,
                               String chapterName,
                               String NodeId,
                               String characterId,
                               String savedName,
                               String nameLen,
                               String packageName,
                               String dressInfo) {
        HashMap<String, Object> paramMap = AppStringUtils.mapOfTwoPairs("item_id", gId, "item_name", bookName);
        paramMap.put("chapter_id", chapterId);
        paramMap.put("chapter_name", chapterName);
        // characterId goes out as node_content and savedName and nameLen as the previous node
        // fields; packageName and dressInfo fill the next node fields through the helper below.
        paramMap.put("node_id", NodeId);
        paramMap.put("node_content", characterId);
        paramMap.put("prev_node_id", savedName);
        paramMap.put("prev_node_content", nameLen);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(paramMap, "next_node_id", packageName, "next_node_content", dressInfo);
        // The event name "name_click" is shared by the map and the Sensors copy.
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "name_click", paramMap, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", gId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_name", chapterName);
            jsonObject.put("node_id", NodeId);
            jsonObject.put("node_content", characterId);
            jsonObject.put("prev_node_id", savedName);
            jsonObject.put("prev_node_content", nameLen);
            jsonObject.put("next_node_id", packageName);
            jsonObject.put("next_node_content", dressInfo);

            sensorsTracker.track2("name_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a change of name with the same fields as the name click, plus the old and new names.
     */
    public void trackNameModify(String gId,
                                String bookName,
                                String chapterId,
                                String chapterName,
                                String NodeId,
                                String characterId,
                                String savedName,
                                String nameLen,
                                String packageName,
                                String dressInfo,
                                String oldName,
                                String newName) {
        HashMap<String, Object> paramMap = AppStringUtils.mapOfTwoPairs("item_id", gId, "item_name", bookName);
        paramMap.put("chapter_id", chapterId);
        paramMap.put("chapter_name", chapterName);
        paramMap.put("node_id", NodeId);
        paramMap.put("node_content", characterId);
        paramMap.put("prev_node_id", savedName);
        paramMap.put("prev_node_content", nameLen);
        paramMap.put("next_node_id", packageName);
        paramMap.put("next_node_content", dressInfo);
        // before_name and after_name are added last, after the next node fields were put directly
        // into the map.
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(paramMap, "before_name", oldName, "after_name", newName);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "name_modify", paramMap, eventTracker.mainHandler);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", gId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_name", chapterName);
            jsonObject.put("node_id", NodeId);
            jsonObject.put("node_content", characterId);
            jsonObject.put("prev_node_id", savedName);
            jsonObject.put("prev_node_content", nameLen);
            jsonObject.put("next_node_id", packageName);
            jsonObject.put("next_node_content", dressInfo);
            jsonObject.put("before_name", oldName);
            jsonObject.put("after_name", newName);

            sensorsTracker.track2("name_modify", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that the name screen was shown; fields and mapping match trackNameClick, with the
     * event name "name_show".
     */
    public void trackNameShow(String gId,
                              String bookName,
                              String chapterId,
                              String chapterName,
                              String NodeId,
                              String characterId,
                              String savedName,
                              String nameLen,
                              String packageName,
                              String dressInfo) {
        HashMap<String, Object> paramMap = AppStringUtils.mapOfTwoPairs("item_id", gId, "item_name", bookName);
        paramMap.put("chapter_id", chapterId);
        paramMap.put("chapter_name", chapterName);
        paramMap.put("node_id", NodeId);
        paramMap.put("node_content", characterId);
        paramMap.put("prev_node_id", savedName);
        paramMap.put("prev_node_content", nameLen);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(paramMap, "next_node_id", packageName, "next_node_content", dressInfo);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "name_show", paramMap, eventTracker.mainHandler);


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", gId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_name", chapterName);
            jsonObject.put("node_id", NodeId);
            jsonObject.put("node_content", characterId);
            jsonObject.put("prev_node_id", savedName);
            jsonObject.put("prev_node_content", nameLen);
            jsonObject.put("next_node_id", packageName);
            jsonObject.put("next_node_content", dressInfo);

            sensorsTracker.track2("name_show", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on a member-only option; book is dereferenced without a check, so callers must
     * pass a non-null Book.
     */
    public void trackOptionMemberClick(String chapter_scene,
                                       String node_id,
                                       String node_content,
                                       String option_id,
                                       String option_content,
                                       int option_number,
                                       String option_price,
                                       String price_unit,
                                       boolean is_pay,
                                       int chapterNum,
                                       Book book,
                                       String prev_option_id,
                                       String prev_option_content,
                                       String prev_node_id,
                                       String prev_node_content,
                                       String next_node_id,
                                       String next_node_content,
                                       String discount_price) {

        // Same first-read rule as the other trackers: unread book and index 0 or 1 or no chapter.
        boolean is_first_read = false;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            }
        }

        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        String chapter_name = "";
        boolean chapter_is_first_read = false;
        if (currentChapter != null) {
            chapter_name = currentChapter.chapterName;
            chapter_is_first_read = currentChapter.isRead == 0;
        }
        String item_name = book.bookName;
        // item_is_first_read is sent here as the text "true" or "false", while most other events
        // send a boolean.
        String item_is_first_read = "" + is_first_read;
        String item_id = book.bookId;

        // chapter_id comes from currentChapter.id as text, or "" when no chapter is set, not from
        // a caller argument.
        String chapter_id = currentChapter == null ? "" : AppStringUtils.newBuilderFromString("").append(currentChapter.id).toString();

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("chapter_scene", chapter_scene, "node_id", node_id);
        params.put("node_content", node_content);
        params.put("option_id", option_id);
        AppStringUtils.putStringAndInt(params, "option_content", option_content, option_number, "option_number");
        params.put("option_price", option_price);
        params.put("price_unit", price_unit);
        params.put("isPay", is_pay);
        // chapter_number is the caller's chapterNum rather than the index of currentChapter, so
        // the two may disagree.
        params.put("chapter_number", chapterNum);
        params.put("serial_status", ity);
        params.put("item_name", item_name);
        params.put("item_is_first_read", item_is_first_read);
        params.put("item_id", item_id);
        AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
        params.put("chapter_id", chapter_id);
        params.put("prev_option_id", prev_option_id);
        params.put("prev_option_content", prev_option_content);
        params.put("prev_node_id", prev_node_id);
        params.put("prev_node_content", prev_node_content);
        params.put("next_node_id", next_node_id);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_content", next_node_content, "discount_price", discount_price);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "option_member_click", params, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chapter_scene", chapter_scene);
            jsonObject.put("node_id", node_id);
            jsonObject.put("node_content", node_content);
            jsonObject.put("option_id", option_id);

            jsonObject.put("option_content", option_content);
            jsonObject.put("option_number", option_number);
            jsonObject.put("option_price", option_price);
            jsonObject.put("price_unit", price_unit);
            jsonObject.put("isPay", is_pay);
            jsonObject.put("chapter_number", chapterNum);
            jsonObject.put("serial_status", ity);
            jsonObject.put("item_name", item_name);
            jsonObject.put("item_is_first_read", item_is_first_read);
            jsonObject.put("item_id", item_id);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            jsonObject.put("chapter_id", chapter_id);
            jsonObject.put("prev_option_id", prev_option_id);
            jsonObject.put("prev_option_content", prev_option_content);
            jsonObject.put("prev_node_id", prev_node_id);
            jsonObject.put("prev_node_content", prev_node_content);
            jsonObject.put("next_node_id", next_node_id);
            jsonObject.put("next_node_content", next_node_content);
            jsonObject.put("discount_price", discount_price);


            // The Sensors name "optionMemberClick" differs from the map name
            // "option_member_click".
            sensorsTracker.track2("optionMemberClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens AdTranslucentActivity with the book, chapter and node context as string and boolean
     * extras; chapterNumber is passed as text, so the receiving screen must read it with
     * getStringExtra.
     */
    public void openAdTranslucent(Activity activity,
                                  String bookId,
                                  String bookName,
                                  String chapterId,
                                  String chapterNumber,
                                  String chapterName,
                                  boolean currentIsFirstRead,
                                  String currentNodeId,
                                  String currentNodeContent) {
        Intent intent = new Intent(activity, AdTranslucentActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterNumber", chapterNumber);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("chapterIsFirstRead", currentIsFirstRead);
        intent.putExtra("nodeId", currentNodeId);
        intent.putExtra("nodeContent", currentNodeContent);
        activity.startActivity(intent);
    }

    /**
     * Makes a chapter current: it loads the chapter, updates the stored read-chapter ids and
     * count, logs one page view per new chapter and sends "readChapterBegin" to Sensors; if the
     * chapter is not in the database it returns after setting currentChapter to null.
     */
    public void enterChapter(Activity activity,
                             String bookIdStr,
                             long newCid,
                             @NonNull Book book) {
        // The lookup result is assigned before the null check, so a missing chapter clears
        // currentChapter for every later tracker call.
        currentChapter = DBUtils.getChapterInstance().findChapterInfo(bookIdStr, newCid);
        if (currentChapter == null) {
            return;
        }
        // The key joins book id and chapter id with no separator, so book "12" chapter 3 and book
        // "1" chapter 23 give the same key "123".
        String read_cid = currentChapter.bookId + currentChapter.id;
        String current_read_ids = AppPrefs.getStringWithDefault("read.chapter.ids", "");
        // With no stored ids, the count is raised and only this chapter's key is saved below; no
        // duplicate check is needed.
        if (TextUtils.isEmpty(current_read_ids)) {
            long read_chapter_num = AppPrefs.getLongWithDefault("read.chapter.num", 0);
            read_chapter_num++;
            AppPrefs.setLong("read.chapter.num", read_chapter_num);
        } else {
            // Stored ids are '#'-joined; a value without '#' is a single id, so it is kept whole
            // instead of split.
            List<String> strings = new ArrayList<>();
            if (current_read_ids.contains("#")) {
                String[] ids = current_read_ids.split("#");
                strings.addAll(Arrays.asList(ids));
            } else {
                strings.add(current_read_ids);
            }

            // The count rises only for a key not yet in the list, so re-entering a remembered
            // chapter does not count twice.
            if (!strings.contains(read_cid)) {
                strings.add(read_cid);
                long read_chapter_num = AppPrefs.getLongWithDefault("read.chapter.num", 0);
                read_chapter_num++;
                AppPrefs.setLong("read.chapter.num", read_chapter_num);
            }
            // Keep only the 30 most recent chapter ids
            int start_index = 0;
            if (strings.size() > 30) {
                start_index = strings.size() - 30;
            }
            StringBuilder builder = new StringBuilder();
            String dis = "";
            // With 31 ids, start_index is 1 and the oldest is dropped, so the saved string again
            // holds 30; the list is trimmed even when nothing was added.
            for (int i = start_index; i < strings.size(); i++) {
                builder.append(dis).append(strings.get(i));
                dis = "#";
            }
            read_cid = builder.toString();
        }
        // read_cid now holds either the single new key or the rebuilt '#'-joined list, so one
        // write covers both branches.
        AppPrefs.setString("read.chapter.ids", read_cid);
        boolean is_first_read;
        // Here currentChapter is known to be non-null, so the rule reduces to an unread book at
        // index 0 or 1.
        if (!book.read) {
            if (currentChapter.index > 1) {
                is_first_read = false;
            } else {
                is_first_read = true;
            }
        } else {
            is_first_read = false;
        }
        boolean chapter_is_first;
        if (currentChapter.isRead == 0) {
            chapter_is_first = true;
        } else {
            chapter_is_first = false;
        }

        currentChapterName = currentChapter.chapterName;

        String curBId = book.bookId;

        long curCId = currentChapter.id;
        // A page view needs a non-empty book id, a non-zero chapter id and a chapter other than
        // the last one reported.
        if (!TextUtils.isEmpty(curBId) && curCId != 0 && curCId != lastReportedChapterId) {
            HashMap<String, Object> baseParams = AppStringUtils.mapOfOnePair("bid", curBId);
            baseParams.put("cid", curCId);
            // isPay is true when the chapter has a non-empty chapterKey, and readNum is the
            // read-chapter count just updated, sent as text.
            baseParams.put("isPay", !TextUtils.isEmpty(currentChapter.chapterKey));
            baseParams.put("cidNum", currentChapter.index + 1);
            baseParams.put("readNum", "" + AppPrefs.getLongWithDefault("read.chapter.num", 0));
            // readerFrom is merged into the base parameters, and the cast needs the caller's
            // activity to be a BaseActivity, or a ClassCastException is thrown.
            HashMap<String, Object> params = AppUtils.mergeJsonParams(
                    baseParams,
                    book.readerFrom);
            EventTracker.getInstance().logActivityPageView((BaseActivity) activity, params);

            // Set only after a logged page view, so a skipped report leaves the old id in place.
            lastReportedChapterId = currentChapter.id;
        }

        String bookName = book.bookName;
        int chapterNum = currentChapter.index + 1;
        String chapterName = currentChapter.chapterName;
        // enter_way is read from preferences at this moment, so the caller must store it before
        // entering the chapter.
        String enterMethod = AppPrefs.getString2("read.enter.way");
        String ity = book.writeStatus;
        int status = currentChapter.status;
        String ityContent = "连载";
        if ("Ongoing".equals(ity)) {
            ityContent = "连载";
        } else {
            ityContent = "完结";
        }

        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
        // The properties start from what bookReaderProperties returns for this book, and the puts
        // below add to or replace its keys.
        JSONObject propertiesJson = SensorsTracker.bookReaderProperties(bookIdStr);
        try {
            // orEmpty keeps null ids and names out of the payload; chapter_id uses the requested
            // id newCid rather than currentChapter.id.
            String str = SensorsTracker.orEmpty(bookIdStr);
            propertiesJson.put("item_id", str);

            str = SensorsTracker.orEmpty(bookName);
            propertiesJson.put("item_name", str);

            str = "" + newCid;
            propertiesJson.put("chapter_id", str);

            propertiesJson.put("chapter_number", chapterNum);
            propertiesJson.put("chapter_name", chapterName);
            propertiesJson.put("enter_way", enterMethod);
            propertiesJson.put("serial_status", ityContent);
            propertiesJson.put("item_is_first_read", is_first_read);
            propertiesJson.put("chapter_status", status);
            propertiesJson.put("chapter_is_first_read", chapter_is_first);
            propertiesJson.put("is_first_time_read", AppPrefs.isFirstBook());
            propertiesJson.put("triggerDate", AppUtils.formatNowDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // track2 runs outside the try, so a JSONException in a put still sends the event with
        // whatever properties were set before it.
        sensorsTracker.track2("readChapterBegin", propertiesJson);
    }

    /**
     * Reports option and prop events by name: it may derive a prop type, saves a node snapshot for
     * clicks, sends one of five map events, then sends a Sensors event under eventName for any
     * non-empty name.
     */
    public void trackOptionEvent(String eventName,
                                 String newBookId,
                                 long currentChapterId,
                                 @NonNull Book book,
                                 String chapterScene,
                                 String nodeId,
                                 String nodeContent,
                                 String optionId,
                                 String optionContent,
                                 int optionNumber,
                                 String optionPrice,
                                 String priceUnit,
                                 boolean isPay,
                                 String optionType,
                                 int chapterNumber,
                                 String prevOptionId,
                                 String prevOptionContent,
                                 String prevNodeId,
                                 String prevNodeContent,
                                 String nextNodeId,
                                 String nextNodeContent,
                                 String discount_price,
                                 int isMember,
                                 int clickMember,
                                 String propName) {
        // The flags are computed before the empty-name check, so an empty name still costs nothing
        // beyond this.
        boolean is_first_read = false;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            }
        }
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        String chapter_name = "";
        boolean chapter_is_first_read = false;
        // chapter_number here comes from currentChapter, while the chapterNumber argument is used
        // only in the stored snapshot below.
        int chapter_number = 1;
        if (currentChapter != null) {
            chapter_name = currentChapter.chapterName;
            chapter_is_first_read = currentChapter.isRead == 0;
            chapter_number = currentChapter.index + 1;
        }
        String item_name = book.bookName;

        // A null or empty event name stops here, and neither tracker gets anything.
        if (TextUtils.isEmpty(eventName)) {
            DebugLog.error("event null");
            return;
        }
        // For events other than optionClick and propClick the given optionType is used unchanged,
        // even when empty.
        String propType = optionType;
        if ("optionClick".equals(eventName) || "propClick".equals(eventName)) {
            // Derive the prop type from the option id when none was given
            if (TextUtils.isEmpty(optionType) && !TextUtils.isEmpty(optionId)) {
                // Examples: "opt_7" gives "option", "user_select_cloth_2" gives "cloth",
                // "user_select_hair_1" gives "hair", "user_select_skin" gives "skin", and
                // "user_select_x" keeps the empty optionType.
                if (!optionId.contains("user_select_")) {
                    propType = "option";
                } else if (!optionId.contains("cloth")) {
                    if (optionId.contains("hair")) {
                        propType = "hair";
                    } else if (optionId.contains("skin")) {
                        propType = "skin";
                    }
                } else {
                    propType = "cloth";
                }
            }

            try {
                // The stored JSON is read and updated, so keys from an earlier snapshot that are
                // not overwritten below stay in place.
                String gh_for_read_json = AppPrefs.getGhForReadJson();
                JSONObject nodeJsonObject;
                if (TextUtils.isEmpty(gh_for_read_json)) {
                    nodeJsonObject = new JSONObject();
                } else {
                    nodeJsonObject = new JSONObject(gh_for_read_json);
                }
                nodeJsonObject.put("item_id", newBookId);
                nodeJsonObject.put("item_name", item_name);
                nodeJsonObject.put("item_is_first_read", is_first_read);
                nodeJsonObject.put("chapter_id", "" + currentChapterId);
                nodeJsonObject.put("chapter_is_first_read", chapter_is_first_read);
                nodeJsonObject.put("chapter_name", chapter_name);
                nodeJsonObject.put("node_id", nodeId);
                nodeJsonObject.put("node_content", nodeContent);
                nodeJsonObject.put("option_id", optionId);
                nodeJsonObject.put("option_content", optionContent);

                nodeJsonObject.put("price_unit", priceUnit);
                nodeJsonObject.put("option_type", propType);
                nodeJsonObject.put("option_price", optionPrice);
                // Unlike the events, the snapshot stores the caller's chapterNumber; a
                // JSONException from the stored text skips the save but not the events.
                nodeJsonObject.put("chapter_number", chapterNumber);
                AppPrefs.setString("gh.for.read.json", nodeJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the five names below produce a map event; any other non-empty name still reaches
        // Sensors at the end.
        if (eventName.equals("propShow")) {
            String chapter_id = AppStringUtils.concatStringLong("", currentChapterId);

            // Prop events carry prop_type and prop_name but not discount_price; option events
            // carry discount_price instead.
            HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("serial_status", ity, "prop_type", propType);
            params.put("price_unit", priceUnit);
            AppStringUtils.putStringAndInt(params, "option_price", optionPrice, optionNumber, "option_number");
            params.put("option_id", optionId);
            params.put("option_content", optionContent);
            params.put("node_id", nodeId);
            params.put("node_content", nodeContent);
            AppStringUtils.putStringAndBool(params, "item_name", item_name, is_first_read, "item_is_first_read");
            AppStringUtils.putStringAndBool(params, "item_id", newBookId, isPay, "isPay");
            AppStringUtils.putStringAndInt(params, "chapter_scene", chapterScene, chapter_number, "chapter_number");
            AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
            params.put("chapter_id", chapter_id);
            params.put("prev_option_id", prevOptionId);
            params.put("prev_option_content", prevOptionContent);
            params.put("prev_node_id", prevNodeId);
            params.put("prev_node_content", prevNodeContent);
            params.put("next_node_id", nextNodeId);
            params.put("next_node_content", nextNodeContent);
            params.put("is_member", isMember);
            params.put("click_member", clickMember);
            params.put("prop_name", propName);
            EventTracker eventTracker = EventTracker.getInstance();
            AppStringUtils.postRequest(eventTracker, "prop_show", params, eventTracker.mainHandler);
        } else if (eventName.equals("propClick")) {
            String chapter_id = AppStringUtils.concatStringLong("", currentChapterId);

            HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("serial_status", ity, "prop_type", propType);
            params.put("price_unit", priceUnit);
            AppStringUtils.putStringAndInt(params, "option_price", optionPrice, optionNumber, "option_number");
            params.put("option_id", optionId);
            params.put("option_content", optionContent);
            params.put("node_id", nodeId);
            params.put("node_content", nodeContent);
            AppStringUtils.putStringAndBool(params, "item_name", item_name, is_first_read, "item_is_first_read");
            AppStringUtils.putStringAndBool(params, "item_id", newBookId, isPay, "isPay");
            AppStringUtils.putStringAndInt(params, "chapter_scene", chapterScene, chapter_number, "chapter_number");
            AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
            params.put("chapter_id", chapter_id);
            params.put("prev_option_id", prevOptionId);
            params.put("prev_option_content", prevOptionContent);
            params.put("prev_node_id", prevNodeId);
            params.put("prev_node_content", prevNodeContent);
            params.put("next_node_id", nextNodeId);
            params.put("next_node_content", nextNodeContent);
            params.put("is_member", isMember);
            params.put("click_member", clickMember);
            params.put("prop_name", propName);
            EventTracker eventTracker = EventTracker.getInstance();
            AppStringUtils.postRequest(eventTracker, "prop_click", params, eventTracker.mainHandler);
        } else if (eventName.equals("optionShow")) {
            String chapter_id_str = AppStringUtils.concatStringLong("", currentChapterId);

            HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("serial_status", ity, "price_unit", priceUnit);
            AppStringUtils.putStringAndInt(params, "option_price", optionPrice, optionNumber, "option_number");
            params.put("option_id", optionId);
            params.put("option_content", optionContent);
            params.put("node_id", nodeId);
            params.put("node_content", nodeContent);
            AppStringUtils.putStringAndBool(params, "item_name", item_name, is_first_read, "item_is_first_read");
            AppStringUtils.putStringAndBool(params, "item_id", newBookId, isPay, "isPay");
            AppStringUtils.putStringAndInt(params, "chapter_scene", chapterScene, chapter_number, "chapter_number");
            AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
            params.put("chapter_id", chapter_id_str);
            params.put("prev_option_id", prevOptionId);
            params.put("prev_option_content", prevOptionContent);
            params.put("prev_node_id", prevNodeId);
            params.put("prev_node_content", prevNodeContent);
            params.put("next_node_id", nextNodeId);
            params.put("next_node_content", nextNodeContent);
            params.put("discount_price", discount_price);
            params.put("is_member", isMember);
            params.put("click_member", clickMember);
            EventTracker eventTracker = EventTracker.getInstance();
            AppStringUtils.postRequest(eventTracker, "option_show", params, eventTracker.mainHandler);
        } else if (eventName.equals("optionClick")) {
            String chapter_id_str = AppStringUtils.concatStringLong("", currentChapterId);

            HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("serial_status", ity, "price_unit", priceUnit);
            AppStringUtils.putStringAndInt(params, "option_price", optionPrice, optionNumber, "option_number");
            params.put("option_id", optionId);
            params.put("option_content", optionContent);
            params.put("node_id", nodeId);
            params.put("node_content", nodeContent);
            AppStringUtils.putStringAndBool(params, "item_name", item_name, is_first_read, "item_is_first_read");
            AppStringUtils.putStringAndBool(params, "item_id", newBookId, isPay, "isPay");
            AppStringUtils.putStringAndInt(params, "chapter_scene", chapterScene, chapter_number, "chapter_number");
            AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
            params.put("chapter_id", chapter_id_str);
            params.put("prev_option_id", prevOptionId);
            params.put("prev_option_content", prevOptionContent);
            params.put("prev_node_id", prevNodeId);
            params.put("prev_node_content", prevNodeContent);
            params.put("next_node_id", nextNodeId);
            params.put("next_node_content", nextNodeContent);
            params.put("discount_price", discount_price);
            params.put("is_member", isMember);
            params.put("click_member", clickMember);
            EventTracker eventTracker = EventTracker.getInstance();
            AppStringUtils.postRequest(eventTracker, "option_click", params, eventTracker.mainHandler);
        } else if (eventName.equals("propConsume")) {
            String chapter_id_str = AppStringUtils.concatStringLong("", currentChapterId);

            HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("serial_status", ity, "price_unit", priceUnit);
            AppStringUtils.putStringAndInt(params, "option_price", optionPrice, optionNumber, "option_number");
            params.put("option_id", optionId);
            params.put("option_content", optionContent);
            params.put("node_id", nodeId);
            params.put("node_content", nodeContent);
            AppStringUtils.putStringAndBool(params, "item_name", item_name, is_first_read, "item_is_first_read");
            AppStringUtils.putStringAndBool(params, "item_id", newBookId, isPay, "isPay");
            AppStringUtils.putStringAndInt(params, "chapter_scene", chapterScene, chapter_number, "chapter_number");
            AppStringUtils.putStringAndBool(params, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
            params.put("chapter_id", chapter_id_str);
            params.put("prev_option_id", prevOptionId);
            params.put("prev_option_content", prevOptionContent);
            params.put("prev_node_id", prevNodeId);
            params.put("prev_node_content", prevNodeContent);
            params.put("next_node_id", nextNodeId);
            params.put("next_node_content", nextNodeContent);
            params.put("discount_price", discount_price);
            params.put("is_member", isMember);
            params.put("click_member", clickMember);
            params.put("prop_name", propName);
            EventTracker eventTracker = EventTracker.getInstance();
            AppStringUtils.postRequest(eventTracker, "propConsume", params, eventTracker.mainHandler);
        }

        // The Sensors copy uses the caller's eventName as given, so for example "optionClick" goes
        // to Sensors while the map above went out as "option_click".
        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", newBookId);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("item_is_first_read", is_first_read);
            jsonObject.put("chapter_id", "" + currentChapterId);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("chapter_scene", chapterScene);
            jsonObject.put("node_id", nodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("option_id", optionId);
            jsonObject.put("option_content", optionContent);
            jsonObject.put("option_number", optionNumber);
            // An empty or null price is sent as "0" to Sensors only; the map events get the raw
            // optionPrice.
            jsonObject.put("option_price", TextUtils.isEmpty(optionPrice) ? "0" : optionPrice);
            jsonObject.put("price_unit", priceUnit);
            jsonObject.put("isPay", isPay);
            jsonObject.put("prop_type", propType);
            jsonObject.put("prev_option_id", prevOptionId);
            jsonObject.put("prev_option_content", prevOptionContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);
            jsonObject.put("is_member", isMember);
            jsonObject.put("click_member", clickMember);
            jsonObject.put("prop_name", propName);
            sensorsTracker.track2(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports leaving the reader in three forms: a click log with the short code "tcdj", a
     * "readerExitClick" map event and a matching Sensors event.
     */
    public void trackReaderExit(String bookIdStr,
                                long newCid,
                                @NonNull Book book,
                                String currentNodeId,
                                String nodeContent,
                                long nodeReadTime,
                                String prevNodeId,
                                String prevNodeContent,
                                String nextNodeId,
                                String nextNodeContent) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        boolean is_first_read = false;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            }
        }
        boolean chapter_is_first_read = false;
        int chapterNum = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_is_first_read = currentChapter.isRead == 0;
            chapterNum = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_name = book.bookName;

        // This first map uses short keys such as bid, cname and index; index holds the 1-based
        // chapter number.
        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("bid", bookIdStr, "bname", item_name);
        params.put("cid", newCid);
        params.put("cname", chapter_name);
        params.put("index", chapterNum);
        params.put("serial_status", ity);
        params.put("node_id", currentNodeId);
        AppStringUtils.putStringAndTwoBools(params, "node_content", nodeContent, is_first_read, "item_is_first_read", chapter_is_first_read, "chapter_is_first_read");
        // is_first_time_read repeats the item first-read flag, and reading_duration is the
        // caller's nodeReadTime as given.
        params.put("is_first_time_read", is_first_read);
        params.put("reading_duration", nodeReadTime);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content", prevNodeContent);
        // logClick is called on the tracker returned by the helper after the next node fields are
        // stored, with null in its third argument.
        AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_id", nextNodeId, "next_node_content", nextNodeContent)
                .logClick("reader", "tcdj", null, params);

        // A second map with the long key names is built for the readerExitClick event, so changes
        // to one map do not affect the other.
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("item_id", bookIdStr);
        params2.put("item_name", item_name);
        params2.put("serial_status", ity);
        params2.put("chapter_id", newCid);
        params2.put("chapter_number", chapterNum);
        AppStringUtils.putStringAndBool(params2, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params2, "node_id", currentNodeId, "node_content", nodeContent);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "readerExitClick", params2, eventTracker.mainHandler);
        try {
            // The Sensors copy has no item first-read flag or reading duration, and it sends
            // chapter_id as text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", bookIdStr);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", "" + newCid);
            jsonObject.put("chapter_number", chapterNum);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", currentNodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            sensorsTracker.track2("readerExitClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on the music control; it reads currentChapter without a null check, so it must
     * run only after enterChapter found a chapter.
     */
    public void trackReaderMusicClick(String bookId,
                                      String bookName,
                                      String chapterId,
                                      String chapterName,
                                      String nodeId,
                                      String nodeContent,
                                      int musicIsPlay) {
        String ity = "";
        // The serial label here comes from the chapter's writeStatus, not from a Book.
        if ("Ongoing".equals(currentChapter.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        int chapter_number = currentChapter.index + 1;
        boolean chapter_is_first_read = (currentChapter.isRead == 0);

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", bookId, "item_name", bookName);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapterId, chapter_number, "chapter_number");
        AppStringUtils.putStringAndBool(params, "chapter_name", chapterName, chapter_is_first_read, "chapter_is_first_read");
        params.put("node_id", nodeId);
        params.put("node_content", nodeContent);
        // The key "Music_status" keeps its capital M in both payloads, so queries must use that
        // exact spelling.
        params.put("Music_status", musicIsPlay);
        EventTracker eventTracker = EventTracker.getInstance();
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "readerMusicClick", params, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", bookId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapterName);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            jsonObject.put("node_id", nodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("Music_status", musicIsPlay);
            sensorsTracker.track2("readerMusicClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a tap on reader settings; the payloads match trackReaderExit, with click code "szdj"
     * and the event name "readerSettingClick".
     */
    public void trackReaderSettingClick(String bookIdStr,
                                        long newCid,
                                        @NonNull Book book,
                                        String currentNodeId,
                                        String nodeContent,
                                        long nodeReadTime,
                                        String prevNodeId,
                                        String prevNodeContent,
                                        String nextNodeId,
                                        String nextNodeContent) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        boolean is_first_read = false;
        if (!book.read) {
            if (currentChapter == null || currentChapter.index <= 1) {
                is_first_read = true;
            }
        }
        boolean chapter_is_first_read = false;
        int chapterNum = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_is_first_read = currentChapter.isRead == 0;
            chapterNum = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("bid", bookIdStr, "bname", item_name);
        params.put("cid", newCid);
        params.put("cname", chapter_name);
        params.put("index", chapterNum);
        params.put("serial_status", ity);
        params.put("node_id", currentNodeId);
        AppStringUtils.putStringAndTwoBools(params, "node_content", nodeContent, is_first_read, "item_is_first_read", chapter_is_first_read, "chapter_is_first_read");
        params.put("is_first_time_read", is_first_read);
        params.put("reading_duration", nodeReadTime);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content", prevNodeContent);
        // As in the exit event, the short-key map goes to logClick and a separate long-key map
        // goes to the named event.
        AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_id", nextNodeId, "next_node_content", nextNodeContent)
                .logClick("reader", "szdj", null, params);
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("item_id", bookIdStr);
        params2.put("item_name", item_name);
        params2.put("serial_status", ity);
        params2.put("chapter_id", newCid);
        params2.put("chapter_number", chapterNum);
        AppStringUtils.putStringAndBool(params2, "chapter_name", chapter_name, chapter_is_first_read, "chapter_is_first_read");
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params2, "node_id", currentNodeId, "node_content", nodeContent);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "readerSettingClick", params2, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", bookIdStr);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", "" + newCid);
            jsonObject.put("chapter_number", chapterNum);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", currentNodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);
            jsonObject.put("chapter_is_first_read", chapter_is_first_read);
            sensorsTracker.track2("readerSettingClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends reading progress through BookRepository, passing this ViewModel and the fixed value 2
     * along with the caller's fields.
     */
    public void saveBookProgress(String bid,
                                 long cid,
                                 int chapterNum,
                                 String nodeText,
                                 boolean isFirstBook,
                                 String nodeId,
                                 int progress,
                                 int scrollType) {
        BookRepository.SingletonHolder.INSTANCE.saveReadProgress(this, bid, cid, chapterNum, nodeText, isFirstBook, nodeId, progress, scrollType, 2, new BaseObserver() {
            @Override
            public void handleData(Object o) {
                // Only a first-book save clears "save.book.json", the progress copy that
                // reportBookProgress writes, so for other books that copy remains.
                if(isFirstBook){
                    AppPrefs.setString("save.book.json","");
                }
            }

            // Failures are ignored, so any stored progress copy stays in preferences.
            @Override
            public void handleFailure(int code, String msg) {

            }
        });
    }

    /**
     * Reports a "no" tap on the save prompt; chapter number and name come from currentChapter with
     * fallbacks, the id from the caller.
     */
    public void trackSaveLookNoClick(@NonNull Book book,
                                     String chapterId,
                                     String nodeId,
                                     String nodeContent,
                                     String prevNodeId,
                                     String prevNodeContent,
                                     String nextNodeId,
                                     String nextNodeContent) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapterId, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", nodeId);
        params.put("node_content", nodeContent);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content", prevNodeContent);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_id", nextNodeId, "next_node_content", nextNodeContent);
        // The map event is "save_look_no_click" and the Sensors copy "saveLookNoClick".
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "save_look_no_click", params, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", nodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);
            sensorsTracker.track2("saveLookNoClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that the save prompt was shown, with the same fields as the no-click event.
     */
    public void trackSaveLookShow(@NonNull Book book,
                                  String chapterId,
                                  String nodeId,
                                  String nodeContent,
                                  String prevNodeId,
                                  String prevNodeContent,
                                  String nextNodeId,
                                  String nextNodeContent) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapterId, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", nodeId);
        params.put("node_content", nodeContent);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content", prevNodeContent);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_id", nextNodeId, "next_node_content", nextNodeContent);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "save_look_show", params, eventTracker.mainHandler);


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", nodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);

            sensorsTracker.track2("saveLookShow", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a "yes" tap on the save prompt with the same fields as the no-click event.
     */
    public void trackSaveLookYesClick(@NonNull Book book,
                                      String chapterId,
                                      String nodeId,
                                      String nodeContent,
                                      String prevNodeId,
                                      String prevNodeContent,
                                      String nextNodeId,
                                      String nextNodeContent) {
        String ity = "";
        if ("Ongoing".equals(book.writeStatus)) {
            ity = "连载";
        } else {
            ity = "完结";
        }
        int chapter_number = 1;
        String chapter_name = "";
        if (currentChapter != null) {
            chapter_number = currentChapter.index + 1;
            chapter_name = currentChapter.chapterName;
        }
        String item_id = book.bookId;
        String item_name = book.bookName;

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", item_id, "item_name", item_name);
        params.put("serial_status", ity);
        AppStringUtils.putStringAndInt(params, "chapter_id", chapterId, chapter_number, "chapter_number");
        params.put("chapter_name", chapter_name);
        params.put("node_id", nodeId);
        params.put("node_content", nodeContent);
        params.put("prev_node_id", prevNodeId);
        params.put("prev_node_content", prevNodeContent);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(params, "next_node_id", nextNodeId, "next_node_content", nextNodeContent);
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "save_look_yes_click", params, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", item_id);
            jsonObject.put("item_name", item_name);
            jsonObject.put("serial_status", ity);
            jsonObject.put("chapter_id", chapterId);
            jsonObject.put("chapter_number", chapter_number);
            jsonObject.put("chapter_name", chapter_name);
            jsonObject.put("node_id", nodeId);
            jsonObject.put("node_content", nodeContent);
            jsonObject.put("prev_node_id", prevNodeId);
            jsonObject.put("prev_node_content", prevNodeContent);
            jsonObject.put("next_node_id", nextNodeId);
            jsonObject.put("next_node_content", nextNodeContent);

            sensorsTracker.track2("saveLookYesClick", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores progress only on the device: the fields are packed into a SaveBookProgress and
     * written as Gson JSON to "save.book.json", replacing any earlier copy; nothing is sent over
     * the network here.
     */
    public void reportBookProgress(String bid,
                                   long cid,
                                   int chapterNum,
                                   String nodeText,
                                   boolean isFirstBook,
                                   String nodeId,
                                   int progress,
                                   int scrollType) {
        DebugLog.error("reportBook");
        SaveBookProgress saveBookProgress = new SaveBookProgress(bid, cid, chapterNum, nodeText, isFirstBook, nodeId, progress, scrollType);
        Gson gson = new Gson();
        String json = gson.toJson(saveBookProgress);
        AppPrefs.setString("save.book.json", json);
    }

    /**
     * Reports a page-turn tag with pageNum as turn_type; currentChapter is read without a check,
     * so a prior successful enterChapter is required.
     */
    public void trackYdqTagBg(String newBookId,
                              String bookName,
                              String currentChapterId,
                              String currentChapterName,
                              String currentNodeId,
                              String currentNodeContent,
                              int pageNum) {
        String serialStatus = "";
        if ("Ongoing".equals(currentChapter.writeStatus)) {
            serialStatus = "连载";
        } else {
            serialStatus = "完结";
        }
        // The chapter number comes from the current index, for example index 0 gives 1, while the
        // id and name are the caller's strings.
        int chapterNum = currentChapter.index + 1;
        boolean isOk = false;
        if (currentChapter.isRead == 0) {
            isOk = true;
        } else {
            isOk = false;
        }

        HashMap<String, Object> params = AppStringUtils.mapOfTwoPairs("item_id", newBookId, "item_name", bookName);
        params.put("serial_status", serialStatus);
        AppStringUtils.putStringAndInt(params, "chapter_id", currentChapterId, chapterNum, "chapter_number");
        AppStringUtils.putStringAndBool(params, "chapter_name", currentChapterName, isOk, "chapter_is_first_read");
        params.put("node_id", currentNodeId);
        params.put("node_content", currentNodeContent);
        params.put("turn_type", pageNum);
        EventTracker eventTracker = EventTracker.getInstance();
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "ydq_tag_bg", params, eventTracker.mainHandler);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", newBookId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("serial_status", serialStatus);
            jsonObject.put("chapter_id", currentChapterId);
            jsonObject.put("chapter_number", chapterNum);
            jsonObject.put("chapter_name", currentChapterName);
            jsonObject.put("chapter_is_first_read", isOk);
            jsonObject.put("node_id", currentNodeId);
            jsonObject.put("node_content", currentNodeContent);
            jsonObject.put("turn_type", pageNum);
            sensorsTracker.track2("ydq_tag_bg", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
