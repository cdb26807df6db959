package comments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.detail.CommentsView;

/**
 * Click on a comment row's more button: the row's listener offers the comment for a report.
 */
public class MoreClickListener implements View.OnClickListener {
    public final CommentsView view;

    public MoreClickListener(CommentsView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onMoreClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
