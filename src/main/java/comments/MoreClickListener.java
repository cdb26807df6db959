package comments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.detail.CommentsView;

/**
 * Click on a comment row's more button. The row's CommentsViewListener declares no callbacks, so
 * the click is only tracked.
 */
public class MoreClickListener implements View.OnClickListener {
    public final CommentsView view;

    public MoreClickListener(CommentsView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
