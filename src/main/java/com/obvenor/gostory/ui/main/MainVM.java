package com.obvenor.gostory.ui.main;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.DialogActivityModel;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.bean.Qaauth;
import com.obvenor.gostory.bean.SubAward;
import com.obvenor.gostory.bean.UserInfo;

import java.util.HashMap;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.core.PageNavigator;
import app.core.UserSession;
import app.device.DeviceInfo;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.RxBus;
import rx.RxHelper;

/**
 * Main screen model: the start-up requests of MainActivity and the handling of books pulled in
 * from outside (deep link, campaign, referrer, clipboard, guide books).
 */
public class MainVM extends BaseViewModel {
    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<DialogActivityModel> dialogActivityLiveData = new MutableLiveData<>();
    public final MutableLiveData<PullUpStory> pullUpStoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubAward> subAwardLiveData = new MutableLiveData<>();

    /**
     * The pulled book waiting for its free-book request (handlePullUpStory); cleared once opened.
     */
    public PullUpStory pendingPullStory;
    /**
     * Set once the fallback book has been handed out, so the full-mode check asks only once.
     */
    public boolean revealRequested;

    public MainVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Subscribes to the topic's time-zone variant, e.g. "topic_android_origin_GMT8".
     */
    public void subscribeTimezoneTopic(String topic) {
        UserSession.subscribeTimezoneTopic(DeviceInfo.getTimeZonePrefix(), topic);
    }

    public void fetchQaAuth() {
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getQaAuth(new HashMap<String, Object>()))
                .bindLifecycle(this)
                .subscribe(new BaseObserver<Qaauth>() {
                    @Override
                    public void handleData(Qaauth qaauth) {
                        DebugLog.debug("qaauth ok");
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        DebugLog.debug("qaauth fail " + code + " " + msg);
                    }
                });
    }

    /**
     * Uploads reading progress saved by the reader (its process posts it on exit, or it is left in
     * "save.book.json" when the upload never happened). A successful upload clears the saved copy;
     * for a live exit it also tells the detail page to restore itself (LDB_READ_RESTORE).
     */
    public void reportBook(final String bookId, long chapterId, int chapterIndex, String nodeId, boolean chapterIsFinish,
                           String snapshot, int nodeFinishCount, int endNodeChapterPop, final boolean fromSaved,
                           int localReport) {
        BookRepository.SingletonHolder.INSTANCE.saveReadProgress(this, bookId, chapterId, chapterIndex, nodeId, chapterIsFinish,
                snapshot, nodeFinishCount, endNodeChapterPop, localReport, new BaseObserver<Object>() {
                    @Override
                    public void handleData(Object o) {
                        AppPrefs.setString("save.book.json", "");
                        if (!fromSaved) {
                            LiveEventBus.get("LDB_READ_RESTORE", String.class).post(bookId);
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        DebugLog.error("reportBook fail " + code + " " + msg);
                    }
                });
    }

    /**
     * Records where the pulled book came from (the pull prefs read by the tracker's common
     * fields) and keeps it as the pending pull, which handlePullUpStory then asks the server for.
     */
    public void handlePullStory(Activity activity, PullUpStory story, boolean track) {
        AppPrefs.setString("tf.bid", story.bookId);
        AppPrefs.setString("tf.mchid", story.channelCode);
        AppPrefs.setString("tf.mpull.type", story.pullType);
        AppPrefs.setString("tf.pull.campaignid", story.campaignId);
        AppPrefs.setString("tf.pull.campaign.name", story.campaignName);
        AppPrefs.setString("tf.pull.logid", story.logId);
        AppPrefs.setString("sp.pull.h5uid", story.h5Uid);
        AppPrefs.setLong("tf.pull.mtime", System.currentTimeMillis() / 1000L);
        pendingPullStory = story;
        if (track) {
            AppUtils.trackBsOneBookPull(story);
        }
    }

    /**
     * Tells the server which channel brought the user in (ur001/channel/update).
     */
    public void uploadChannelCode(PullUpStory story) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", story.bookId);
        params.put("channelCode", AppUtils.nullToEmptyString(story.channelCode));
        params.put("token", AppUtils.nullToEmptyString(story.token));
        params.put("pullType", AppUtils.nullToEmptyString(story.pullType));
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.updateChannel(params))
                .bindLifecycle(this)
                .subscribe(new BaseObserver() {
                    @Override
                    public void handleData(Object o) {
                        DebugLog.debug("channel update ok " + story.channelCode);
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        DebugLog.error("channel update fail " + code + " " + msg);
                    }
                });
    }

    public void fetchDialogActivities() {
        BookRepository.SingletonHolder.INSTANCE.loadActivityDialog(new BaseObserver<DialogActivityModel>() {
            @Override
            public void handleData(DialogActivityModel model) {
                if (model != null) {
                    dialogActivityLiveData.setValue(model);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sends clipboard text to the server (ur001/clipboard), which answers with the id of the book
     * it names, if any. The same text is sent once.
     */
    public void uploadClipboard(final String content) {
        if (TextUtils.isEmpty(content) || content.equals(AppPrefs.getString2("clipboard.upload.content"))) {
            return;
        }
        AppPrefs.setString("clipboard.upload.content", content);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.getClipboard(params))
                .bindLifecycle(this)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void handleData(String bookId) {
                        if (TextUtils.isEmpty(bookId)) {
                            return;
                        }
                        PullUpStory story = new PullUpStory();
                        story.bookId = bookId;
                        story.originLink = content;
                        story.pullType = "clipboard";
                        pullUpStoryLiveData.setValue(story);
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Opens a pulled book's detail page as a single pull; the page reads the story from the sticky
     * "sticky_pull_main_detail" event. Books shipped in assets open the same way, their first
     * chapter having been copied at start-up.
     */
    public void openStory(Activity activity, PullUpStory story) {
        RxBus.RxBusHolder.INSTANCE.post(story, "sticky_pull_main_detail");
        PageNavigator.openBookDetailWithChapter(activity, story.bookId, 0L, null, true);
    }
}
