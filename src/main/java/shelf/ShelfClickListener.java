/*
 * Click listener whose only action is reporting the clicked view to the SensorsData auto-track
 * helper; the fragment argument is not stored.
 */
package shelf;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.ui.shelf.ShelfFragment;

public class ShelfClickListener implements View.OnClickListener {
    public ShelfClickListener(ShelfFragment fragment) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
