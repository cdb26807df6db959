package app.read.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.ui.read.TestFinishUnityActivity;

public class FinishClickListener implements View.OnClickListener {

  public final TestFinishUnityActivity activity;

  public FinishClickListener(TestFinishUnityActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // finish only schedules the close, so the view is still usable for tracking below.
    activity.finish();
    // Runs after finish, so the click is tracked only if finish returns normally.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
