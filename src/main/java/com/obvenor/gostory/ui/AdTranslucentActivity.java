/*
 * Plays an AdMob rewarded video over a translucent layout and reports the outcome across processes
 * on the "LDB_SYNC_READ_AD" LiveEventBus channel. It posts 1 when a reward is earned. It posts 0
 * when no ad id is configured, loading or showing fails, or the ad is closed before a reward.
 * Book, chapter and node details from the intent extras go into each play event logged through
 * AdMobRewardManager. The activity finishes after every outcome except the reward itself, which
 * leaves closing to the later dismissal callback.
 */
package com.obvenor.gostory.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import ads.admob.AdMobRewardManager;
import listener.AdListener;

import app.rxbus.CodedPayload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityTranslucenBinding;

public class AdTranslucentActivity extends BaseActivity<ActivityTranslucenBinding, BaseViewModel> {
    /**
     * Set in onUserEarnedReward and read in onAdDismissed, so closing the ad after a reward posts
     * no 0, logs no event and shows no warning.
     */
    public boolean rewardEarned = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_translucen;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onEventReceived(CodedPayload payload) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // With no configured ad unit id, result 0 is posted and the screen closes before any
        // extras are read.
        if (TextUtils.isEmpty(AppPrefs.getAdmobVideoAdId())) {
            LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).postAcrossProcess(0);
            finish();
            return;
        }
        String bookId = getIntent().getStringExtra("bookId");
        String bookName = getIntent().getStringExtra("bookName");
        String chapterId = getIntent().getStringExtra("chapterId");
        String chapterNumber = getIntent().getStringExtra("chapterNumber");
        String chapterName = getIntent().getStringExtra("chapterName");
        boolean chapterFirstRead = getIntent().getBooleanExtra("chapterIsFirstRead", false);
        String nodeId = getIntent().getStringExtra("nodeId");
        String nodeContent = getIntent().getStringExtra("nodeContent");
        // The codes "2" to "5" passed to logRewardPlayEvent mark, in order: shown, failed to show,
        // closed before reward, and rewarded. Only the reward event carries an amount.
        AdMobRewardManager.SingletonHolder.instance.play(this, AppPrefs.getAdmobVideoAdId(), "\u7ae0\u672b\u5956\u52b1", new AdListener() {
            @Override
            public void onAdShowed() {
                AdMobRewardManager.SingletonHolder.instance.logRewardPlayEvent("2", "\u7ae0\u672b\u5956\u52b1", null, "\u64ad\u653e\u6210\u529f",
                        bookId, bookName, chapterId, chapterNumber, chapterName, chapterFirstRead, nodeId, nodeContent);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                AdMobRewardManager.SingletonHolder.instance.logRewardPlayEvent("3", "\u7ae0\u672b\u5956\u52b1", null, adError.getMessage(),
                        bookId, bookName, chapterId, chapterNumber, chapterName, chapterFirstRead, nodeId, nodeContent);
                ALog.c("adMob", AppStringUtils.newBuilderFromString("onRewardedAdFailedToShow:").append(adError.toString()).toString());
                // A show failure is reported as 0 after the event is logged, then the screen
                // closes.
                LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).postAcrossProcess(0);
                AdTranslucentActivity.this.finish();
            }

            @Override
            public void onAdDismissed() {
                // A dismissal without an earlier reward counts as failure: it posts 0, logs code
                // "4" and shows a warning toast.
                if (!rewardEarned) {
                    LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).postAcrossProcess(0);
                    AdMobRewardManager.SingletonHolder.instance.logRewardPlayEvent("4", "\u7ae0\u672b\u5956\u52b1", null, "\u672a\u64ad\u653e\u5b8c\u5173\u95ed",
                            bookId, bookName, chapterId, chapterNumber, chapterName, chapterFirstRead, nodeId, nodeContent);
                    AppUtils.showWarningToast(R.string.gostory_play_ad_tip5);
                }
                AdTranslucentActivity.this.finish();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A load failure posts 0 and closes without logging a play event.
                LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).postAcrossProcess(0);
                AdTranslucentActivity.this.finish();
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                ALog.c("adMob", "onUserEarnedReward:");
                rewardEarned = true;
                AdMobRewardManager.SingletonHolder.instance.logRewardPlayEvent("5", "\u7ae0\u672b\u5956\u52b1", "" + rewardItem.getAmount(), "\u64ad\u653e\u5956\u52b1",
                        bookId, bookName, chapterId, chapterNumber, chapterName, chapterFirstRead, nodeId, nodeContent);
                // Clears the shared static rewardedAd field of AdMobRewardManager once the reward
                // is granted.
                AdMobRewardManager.rewardedAd = null;
                // This is the only place that posts 1. onAdDismissed then just finishes, because
                // rewardEarned is already true.
                LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).postAcrossProcess(1);
                ALog.c("adMob", "onUserEarnedReward amount=" + rewardItem.getAmount());
                ALog.c("adMob", "onUserEarnedReward type=" + rewardItem.getType());
                ALog.c("adMob", "onUserEarnedReward:" + rewardItem.toString());
            }
        });
    }

    @Override
    public void initListener() {
    }
}
