/*
 * Reacts to a rewarded ad's life-cycle events for a web page: it logs each stage through
 * AdMobRewardManager and reports results to the page through the JavaScript function
 * openWatchAdDialog. The WebManager's isUserGetReward flag links the callbacks: onUserEarnedReward
 * sets it and uploads the award, and onAdDismissed reads it to choose between reporting success to
 * the page and warning the user and loading the ad again. A failure to show sends the page an
 * unsuccessful result.
 */
package web;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.web.WebManager;

import ads.admob.AdMobRewardManager;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;

import listener.AdListener;

import org.json.JSONObject;

public class AdRewardCallback implements AdListener {

    public final WebManager manager;
    public final int awardAmount;
    public final String adUnitId;
    public final String awardType;

    /**
     * @param adUnitId    广告id
     * @param awardType   广告奖励类型
     * @param awardAmount 广告奖励
     */
    public AdRewardCallback(WebManager manager, String adUnitId, String awardType, int awardAmount) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.awardType = awardType;
        this.awardAmount = awardAmount;
    }

    @Override
    public void onAdShowed() {
        // Stage codes passed to logPlayEvent here: 2 shown, 3 failed to show, 4 closed before
        // finishing, 5 reward earned.
        AdMobRewardManager.SingletonHolder.instance.logPlayEvent("2", adUnitId, null, "播放成功");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        // Always sends isSuccess 0 with award "0"; the empty-string fallback applies only if
        // building the object threw.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("isSuccess", 0);
            jsonObject.put("award", "0");
        } catch (Exception e) {
            ALog.e(e);
        }

        String jsonResult = (jsonObject != null) ? jsonObject.toString() : "";
        UnityBridgeUtils.callJavascript(manager.mActivity, manager.mWebView, "openWatchAdDialog", jsonResult);
        AdMobRewardManager.SingletonHolder.instance.logPlayEvent("3", adUnitId, null, adError.getMessage());
        ALog.c("adMob", "onRewardedAdFailedToShow:" + adError.toString());
    }

    @Override
    public void onAdDismissed() {
        // Set by onUserEarnedReward; when the ad closes before that, the user gets a warning toast
        // instead of a success result.
        if (manager.isUserGetReward) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("isSuccess", 1);
                jsonObject.put("award", "0");
            } catch (Exception e) {
                ALog.e(e);
            }

            String jsonResult = (jsonObject != null) ? jsonObject.toString() : "";
            UnityBridgeUtils.callJavascript(manager.mActivity, manager.mWebView, "openWatchAdDialog", jsonResult);
        } else {
            //收不到奖励
            AdMobRewardManager adMobRewardManager = AdMobRewardManager.SingletonHolder.instance;
            //重新初始化广告
            adMobRewardManager.initAdMob(manager.mActivity, adMobRewardManager.adId);
            adMobRewardManager.logPlayEvent("4", adUnitId, null, "未播放完关闭");

            AppUtils.showWarningToast(R.string.reward_warn);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ALog.c("adMob", "onUserEarnedReward:");
        manager.isUserGetReward = true;
        AdMobRewardManager.SingletonHolder.instance.logPlayEvent("5", adUnitId, rewardItem.getAmount() + "", "播放奖励");
        // Clears the static rewarded-ad reference before the award is uploaded with this
        // callback's unit id, type and amount.
        AdMobRewardManager.rewardedAd = null;
        manager.uploadVideoAward(adUnitId, awardType, awardAmount);

        ALog.c("adMob", "onUserEarnedReward amount=" + rewardItem.getAmount());
        ALog.c("adMob", "onUserEarnedReward type=" + rewardItem.getType());
        ALog.c("adMob", "onUserEarnedReward:" + rewardItem.toString());
    }
}
