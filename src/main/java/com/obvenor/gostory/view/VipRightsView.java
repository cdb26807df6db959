/*
 * A LinearLayout for a VIP benefit that sets a full-width layout with a top margin and inflates
 * its binding, which callers use directly.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obvenor.gostory.databinding.VipRightsBinding;

import app.device.DensityUtils;

/**
 * 单Vip权益
 */
public class VipRightsView extends LinearLayout {
    public VipRightsBinding binding;

    public VipRightsView(Context context) {
        this(context, null);
    }

    public VipRightsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipRightsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置 item 的 topMargin
        lp.topMargin = DensityUtils.dipToPx(context, 8);
        // Params set here are replaced if the parent adds the view with its own.
        setLayoutParams(lp);

        binding = VipRightsBinding.inflate(LayoutInflater.from(context), this, true);

    }
}
