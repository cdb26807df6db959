/*
 * Forwards the full-screen lifecycle of a rewarded ad to the app's AdListener and logs each event
 * under the admob tag through AdMobRewardManager.logAd. Both showing and failing to show clear the
 * shared static cached ad, so the next play has to load a fresh one. The listener may be null, in
 * which case only logging happens.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.text.AppStringUtils;
import listener.AdListener;

/**
 * 激励视频全屏展示的回调
 */
public class AdCallback extends FullScreenContentCallback {
    public final AdMobRewardManager manager;
    public final AdListener adListener;

    public AdCallback(AdMobRewardManager manager, AdListener adListener) {
        this.manager = manager;
        this.adListener = adListener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        AdMobRewardManager.logAd(this.manager, "onAdClicked");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        AdMobRewardManager.logAd(this.manager, "onAdDismissedFullScreenContent");
        AdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Clearing the static cache here means play and loadAd see no cached ad and start a new
        // load instead of trying to show the same ad again.
        AdMobRewardManager.rewardedAd = null;
        AdMobRewardManager.logAd(this.manager, AppStringUtils.newBuilderFromString("onAdFailedToShowFullScreenContent:").append(adError.getMessage()).toString());
        AdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdFailedToShow(adError);
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        AdMobRewardManager.logAd(this.manager, "onAdImpression");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // The cache is emptied as soon as showing begins, so a later loadAd or play can fill it
        // with a new ad while this one is on screen.
        AdMobRewardManager.rewardedAd = null;
        AdMobRewardManager.logAd(this.manager, "onAdShowedFullScreenContent");
        AdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
