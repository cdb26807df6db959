/*
 * Gives screen code typed access to back, close and share controls, a content frame, a TabLayout,
 * a ViewPager2 and a GetVIPView, so it needs no lookups by id. ActivityRechargeListBindingImpl
 * finds these views and passes them to the constructor in parameter order.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.obvenor.gostory.view.GetVIPView;

/**
 * Holds the recharge screen's tabs, pager, VIP entry and header buttons. Each field is set once in
 * the constructor.
 */
public abstract class ActivityRechargeListBinding extends ViewDataBinding {
    @NonNull
    public final View backImage;
    @NonNull
    public final View closeImage;
    @NonNull
    public final View contentFrame;
    @NonNull
    public final View shareImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final GetVIPView vipView;

    /**
     * Arguments are matched by position only. Reordering a parameter here must be mirrored in the
     * subclass casts, or views land in the wrong fields or fail their cast.
     */
    public ActivityRechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backImage
        , View closeImage
        , View contentFrame
        , View shareImage
        , TabLayout tabLayout
        , ViewPager2 viewPager
        , GetVIPView vipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.contentFrame = contentFrame;
        this.shareImage = shareImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.vipView = vipView;
    }
}
