package listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Outcome of one rewarded-ad play, as AdMobRewardManager and its callbacks report it.
 */
public interface AdListener {
    void onAdShowed();

    void onAdDismissed();

    void onAdFailedToShow(AdError adError);

    void onAdFailedToLoad(LoadAdError loadAdError);

    void onUserEarnedReward(RewardItem rewardItem);
}
