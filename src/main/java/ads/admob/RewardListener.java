/*
 * Passes the SDK's earned-reward event, with its RewardItem, to the AdListener given to showAd; if
 * the listener is null, the reward is dropped.
 */
package ads.admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import listener.AdListener;

/**
 * 用户获得奖励时转发给回调
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final AdListener adListener;

    public RewardListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdListener listener = this.adListener;
        if (listener != null) {
            listener.onUserEarnedReward(rewardItem);
        }
    }
}
