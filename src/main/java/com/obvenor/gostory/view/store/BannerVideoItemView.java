/*
 * Large store banner item that plays video. Each constructor inflates the banner layout and then
 * sets the video player to play with sound and to use screen scale type 5.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.StoreBigBannerItemBinding;

/**
 * 大banner视频视图
 */
public class BannerVideoItemView extends FrameLayout {
    public StoreBigBannerItemBinding binding;

    public BannerVideoItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BannerVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors, so binding and the player settings are ready right after
     * construction.
     */
    public final void initView() {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_big_banner_item, this, true);
        // The player starts with sound on.
        binding.videoView.setMute(false);
        binding.videoView.setScreenScaleType(5);

    }

}
