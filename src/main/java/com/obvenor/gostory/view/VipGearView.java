/*
 * A VIP tier item that applies full-width margins and inflates its tier binding. Callers reach its
 * child views through the public binding.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenor.gostory.databinding.ItemVipGearBinding;

import app.device.DensityUtils;

public class VipGearView extends ConstraintLayout {
    public ItemVipGearBinding binding;

    public VipGearView(@NonNull Context context) {
        this(context, null);
    }

    public VipGearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipGearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置 item 的 topMargin
        lp.topMargin = DensityUtils.dipToPx(getContext(), 8);
        // 4dp side margins. These params are replaced if the parent adds the view with its own.
        lp.leftMargin = DensityUtils.dipToPx(getContext(), 4);
        lp.rightMargin = DensityUtils.dipToPx(getContext(), 4);
        setLayoutParams(lp);

        binding = ItemVipGearBinding.inflate(LayoutInflater.from(context), this, true);

    }
}
