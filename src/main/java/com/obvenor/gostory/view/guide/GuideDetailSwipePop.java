/*
 * Shows the swipe guide layout as a popup. Its only wired control is the text link, which
 * dismisses the popup and then reports the click to analytics.
 */
package com.obvenor.gostory.view.guide;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;

import razerdp.basepopup.BasePopupWindow;

public class GuideDetailSwipePop extends BasePopupWindow {
    public GuideDetailSwipePop(Context parentView) {
        super(parentView);
        setContentView(createPopupById(R.layout.guide_detail_swipe_pop));
        findViewById(R.id.not_txt_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
