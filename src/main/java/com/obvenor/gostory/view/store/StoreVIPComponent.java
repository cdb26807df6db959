/*
 * Shows a VIP entry image that spans the screen width minus 16dp on each side. Its height is 35%
 * of that width. A VipClickListener handles taps on the image, and a show event is sent with "ad"
 * whenever initView runs.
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
import com.obvenor.gostory.databinding.StoreVipBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

import listener.VipClickListener;

public class StoreVIPComponent extends LinearLayout {
    public StoreVipBinding binding;

    public StoreVIPComponent(@NonNull Context context) {
        super(context);
        initView();
    }

    public StoreVIPComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreVIPComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_vip, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils.dpToPx(getContext(), 16), 0, 0, DensityUtils.dpToPx(getContext(), 16));

        // With a 1080 px screen at density 3, the width is 1080 − 96 = 984 px.
        double width = AppUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 16) * 2;
        // So the height is 984 × 0.35 = 344.4, which the cast truncates to 344 px.
        double height = width * 0.35;
        LayoutParams layoutParams = new LayoutParams((int) width, (int) (height));


        layoutParams.topMargin = DensityUtils.dpToPxFloat(getContext(), 16.0F);

        binding.icon.setLayoutParams(layoutParams);
        binding.icon.setOnClickListener(new VipClickListener(this));

        // This is called during construction, not on attach, so it fires once per created
        // instance.
        AppUtils.trackVipEnterShow("ad");
    }
}
