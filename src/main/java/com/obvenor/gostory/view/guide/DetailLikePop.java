/*
 * Guide popup offering a like action. The text link only dismisses it, while the image button
 * first runs the caller's listener and then dismisses. Both clicks are reported to analytics after
 * they are handled.
 */
package com.obvenor.gostory.view.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;

import razerdp.basepopup.BasePopupWindow;

public class DetailLikePop extends BasePopupWindow {
    public DetailLikePop(Context parentView, boolean show, final View.OnClickListener listener) {
        super(parentView);
        setContentView(createPopupById(R.layout.guide_like_pop));
        ImageView free = findViewById(R.id.not_free_iv);
        // When show is false, the guide text is hidden and only the two tappable views remain.
        if(!show){
            findViewById(R.id.guide_like_pop_text).setVisibility(View.GONE);

        }
        findViewById(R.id.not_txt_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.not_free_iv).setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
