/*
 * Store banner block that sizes itself to the screen width times 1.157. It inflates the banner
 * layout and builds a dot indicator pinned to the bottom centre. The indicator replaces any
 * earlier one on the BannerCompont, and a BigBannerAdapter wrapped in the banner's AdapterWrapper
 * is attached only if the pager has no adapter yet. setListener ignores its argument.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.device.DensityUtils;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ViewComponentBigBannerBinding;
import com.obvenor.gostory.view.BannerCompont;
import com.to.aboomy.pager2banner.IndicatorView;

import com.to.aboomy.pager2banner.Indicator;

import java.util.ArrayList;

import listener.BannerListener;

import store.BigBannerAdapter;

/**
 * 大banner视图
 */
public class BigBannerComponent extends FrameLayout {
    /**
     * Inflated banner layout; initView sets it.
     */
    public ViewComponentBigBannerBinding binding;
    /**
     * Holds the indicator built in initView, the same object installed on the banner.
     */
    public IndicatorView indicatorView;

    public BigBannerComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        initView();
    }

    public BigBannerComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        initView();
    }

    public final void initView() {
        // Height follows width alone: a 1080 px wide screen gives 1080 * 1.157 = 1249.56, cut to
        // 1249.
        int height = (int) (AppUtils.getScreenWidth() * (1.157));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(lp);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_component_big_banner, this, true);
        // The adapter receives this component.
        BigBannerAdapter adapter = new BigBannerAdapter(this);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Keeps the dots 30dp above the banner's bottom edge.
        indicatorLp.bottomMargin = DensityUtils.dpToPx(getContext(), 30);
        IndicatorView indicator = new IndicatorView(getContext());
        // The selected ratio and radius follow the plain ones while they are equal.
        indicator.setIndicatorRatio(5.5F);
        indicator.setIndicatorRadius(1.5F);
        indicator.setIndicatorSpacing(4.0F);
        indicator.setIndicatorColor(getResources().getColor(R.color.color_E8719D));
        indicator.setIndicatorSelectorColor(getResources().getColor(R.color.color_A1718D));
        indicator.setIndicatorStyle(0);
        // Kept in a field so callers can reach the indicator after setup.
        indicatorView  = indicator;
        // Replace any previous indicator on the banner
        BannerCompont banner = binding.bannerCompont;
        // The old indicator's view is removed before the new one is added, so re-running setup
        // never stacks two indicators.
        Indicator oldIndicator = banner.indicator;
        if (oldIndicator != null) {
            banner.removeView(oldIndicator.getView());
        }
        banner.indicator = indicator;
        banner.addView(indicator.getView(), indicatorLp);
        // Attach the adapter only once
        BannerCompont bannerCompont = binding.bannerCompont;
        // ViewPager2 then does not save or restore its own state, such as the current page, across
        // recreation.
        bannerCompont.viewPager.setSaveEnabled(false);
        if (bannerCompont.viewPager.getAdapter() == null) {
            // The wrapper is an inner-class instance of this banner and is also stored in
            // banner.adapterWrapper for later use.
            bannerCompont.viewPager.setAdapter(bannerCompont.adapterWrapper = bannerCompont.new AdapterWrapper(adapter));
        }

    }


    /**
     * The body is empty, so the given listener is never stored or called.
     */
    public void setListener(BannerListener bannerListener) {
    }

}
