/*
 * Completes the deferred start of initAdMob. When MobileAds reports initialization complete, it
 * marks the manager initialized and starts the first pre-cache load for the stored ad unit. The
 * status argument is not inspected, so the load starts whatever the adapters report.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvenor.common.log.ALog;

/**
 * MobileAds 初始化完成后标记已初始化并开始缓存广告
 */
public final class InitListener implements OnInitializationCompleteListener {
    public final AdMobRewardManager manager;
    public final Context context;
    public final String adId;

    public InitListener(AdMobRewardManager manager, Context context, String adId) {
        this.manager = manager;
        this.context = context;
        this.adId = adId;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        ALog.logTag("ad:admob", "onInitializationComplete:");
        manager.initialized = true;
        manager.loadAd(context, adId);
    }
}
