/*
 * Guide popup pointing the reader at playback. The caller sets the guide text's width, its bottom
 * margin and an optional highlighted look. Tapping the guide text clicks the chapter detail
 * fragment's info layout and closes the guide, while the text link just dismisses.
 */
package com.obvenor.gostory.view.guide;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.databinding.FragmentChapterDetailBinding;

import app.device.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

import app.chapterdetail.listeners.GuideShowTask;

public class GuidePlayPop extends BasePopupWindow {
    /**
     * Must be assigned after construction for the guide text to act; while it is null, tapping the
     * text only reports the click.
     */
    public OnGuideActionListener listener;

    public GuidePlayPop(Context parentView, int width, boolean aBoolean, boolean isNeedHighLight) {
        super(parentView);
        setContentView(createPopupById(R.layout.guide_play_pop));
        TextView guideTxt = findViewById(R.id.guide_txt);
        ConstraintLayout.LayoutParams laps = (ConstraintLayout.LayoutParams) guideTxt.getLayoutParams();
        laps.width = width;
        // The flag picks between 52 and 12 dp of bottom margin, converted to pixels for the
        // current density.
        if (aBoolean) {
            laps.bottomMargin = DensityUtils.dip2px(parentView, 52);
        }else {
            laps.bottomMargin = DensityUtils.dip2px(parentView, 12);
        }
        guideTxt.setLayoutParams(laps);
        if (isNeedHighLight) {
            guideTxt.setTextColor(
                    ContextCompat.getColor(parentView, R.color.color_normal));
            guideTxt.setBackgroundResource(R.drawable.lottery_bonus_bg);
        }
        guideTxt.setOnClickListener(v -> {
            if (null != listener) {
                // Start reading through the chapter detail page, then close the guide
                GuideShowTask.GuideDismissListener.GuideDismissPopCallback playListener = (GuideShowTask.GuideDismissListener.GuideDismissPopCallback) listener;
                BaseFragment fragment = playListener.guideDismissListener.showTask.fragment;
                ((FragmentChapterDetailBinding) fragment.binding).infoLayout.performClick();
                playListener.pop.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.not_txt_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnGuideActionListener {
    }


}
