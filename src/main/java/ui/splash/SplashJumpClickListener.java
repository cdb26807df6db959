package ui.splash;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.ui.splash.SplashActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A tap on the open-screen image: the activity's target goes to MainActivity (which observes
 * "sticky_splash_jump" sticky and opens it), then the splash jumps to main.
 */
public class SplashJumpClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final DialogModelInfo info;

    public SplashJumpClickListener(SplashActivity activity, DialogModelInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        LiveEventBus.get("sticky_splash_jump", DialogModelInfo.class).post(info);
        if (activity.skipDisposable != null && !activity.skipDisposable.isDisposed()) {
            activity.skipDisposable.dispose();
        }
        activity.jumpToMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
