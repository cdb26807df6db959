package app.read.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.ui.read.TestFinishUnityActivity;

public class UnloadClickListener implements View.OnClickListener {

  public final TestFinishUnityActivity activity;

  public UnloadClickListener(TestFinishUnityActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Unloads the Unity player but leaves the activity open.
    activity.unityPlayer.unload();
    // Runs after unload, so the click is tracked only if unload returns normally.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
