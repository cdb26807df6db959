/*
 * Shows the store restore guide layout as a popup. Tapping the text link dismisses it and reports
 * the click to analytics; nothing else is wired.
 */
package com.obvenor.gostory.view.guide;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;

import razerdp.basepopup.BasePopupWindow;

public class GuideRestoreBookPop extends BasePopupWindow {
    public GuideRestoreBookPop(Context parentView) {
        super(parentView);
        setContentView(createPopupById(R.layout.guide_store_restore_pop));
        findViewById(R.id.not_txt_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
