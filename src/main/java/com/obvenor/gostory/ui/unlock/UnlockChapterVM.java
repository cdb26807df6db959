/*
 * Holds the book and chapter ids for the unlock screen and sends its analytics events. trackUnlock
 * logs a click, and reportUnlockResult posts the result event through EventTracker's main handler.
 * The activity must set both ids before either method is called.
 */
package com.obvenor.gostory.ui.unlock;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import analytics.EventTracker;

import com.obvenor.gostory.base.BaseViewModel;

import java.util.HashMap;

public class UnlockChapterVM extends BaseViewModel {
    public String bookId;
    public long chapterId;

    public UnlockChapterVM(@NonNull Application application) {
        super(application);
    }

    public static void hideLoading(UnlockChapterVM viewModel) {
        // postValue lets this be called off the main thread; the activity's observer then
        // dismisses the loading dialog.
        viewModel.loadingLiveData.postValue(false);
    }

    public static void reportUnlockResult(UnlockChapterVM viewModel, int result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("prepage", EventTracker.getInstance().currentPage);
        // autopay reads the stored auto flag directly, while trackUnlock's isAuto also checks
        // whether a manual choice was made.
        params.put("autopay", AppPrefs.isAutoOrder(viewModel.bookId));
        params.put("bid", viewModel.bookId);
        params.put("cid", viewModel.chapterId);
        params.put("unit", "CHAPTER");

        EventTracker tracker = EventTracker.getInstance();
        AppStringUtils.postRequest(tracker, "dzdgjg", params, tracker.mainHandler);
    }

    public void trackUnlock(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        params.put("type", type);
        params.put("unit", "CHAPTER");
        // isAuto is "1" unless the user has manually switched auto-unlock off for this book,
        // matching the toggle's default in the activity.
        if (AppPrefs.isManualOrder(bookId)) {
            if (AppPrefs.isAutoOrder(bookId)) {
                params.put("isAuto", "1");
            } else {
                params.put("isAuto", "0");
            }
        } else {
            params.put("isAuto", "1");
        }

        EventTracker.getInstance().logClick("dgdz", "dgdj", null, params);
    }
}
