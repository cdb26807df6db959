/*
 * Builds a vertical banner block whose image is sized from the screen width and which logs a show
 * event whenever it is constructed. Every constructor runs initView, which inflates
 * store_column_vip, sets the padding, sizes and wires the banner image, and then reports the show.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.StoreColumnVipBinding;

import app.device.DensityUtils;
import app.download.AppUtils;

import listener.VipBannerClickListener;

public class StoreColumnVip extends LinearLayout {

    public StoreColumnVipBinding binding;

    public StoreColumnVip(@NonNull Context context) {
        super(context);
        initView();
    }

    public StoreColumnVip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreColumnVip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.store_column_vip,
                this,
                true
        );

        setOrientation(LinearLayout.VERTICAL);
        // Padding of 16 dp is applied on the left and bottom only.
        setPadding(DensityUtils.dipToPx(getContext(), 16), 0, 0, DensityUtils.dipToPx(getContext(), 16));

        // Width is the screen minus 16 dp on each side, and height is 35% of that. A 1080 px
        // screen at density 3 gives 1080 - 96 = 984 by 344 px.
        double squareImageWidth = AppUtils.getScreenWidth() - 2 * DensityUtils.dipToPx(getContext(), 16);
        double squareImageHeight = squareImageWidth * 0.35;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)squareImageWidth, (int)squareImageHeight);
        layoutParams.topMargin = DensityUtils.dipToPxFloat(getContext(), 16.0F);
        binding.vipIcon.setLayoutParams(layoutParams);
        binding.vipIcon.setOnClickListener(new VipBannerClickListener(this));

        // Runs in every constructor, so each instance created counts as one show.
        AppUtils.trackVipEnterShow("ad");
    }

}
