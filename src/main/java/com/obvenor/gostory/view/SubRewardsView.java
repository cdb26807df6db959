/*
 * A reward strip that fixes its own height at 99dp and a background, then inflates its binding.
 * setData shows a gold amount with a plus sign.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ViewSubRewardsBinding;

import app.device.DensityUtils;

import app.core.UnityBridgeUtils;

public class SubRewardsView extends ConstraintLayout {
    public ViewSubRewardsBinding binding;


    public SubRewardsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SubRewardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubRewardsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Layout params are assigned here, so a parent that adds this view with its own params
        // replaces the 99dp height.
        int heightPx = DensityUtils.dpToPx(getContext(), 99);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.reward_bg);
        binding = ViewSubRewardsBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }


    public void setData(int gold) {
        // Prefixes a plus sign. For example, 50 gold shows as "+50".
        UnityBridgeUtils.setTextSafely(binding.rewardText, "+" + gold);
    }


}
