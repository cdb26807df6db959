/*
 * Gives the gift page's views typed public fields. A generated subclass passes the resolved views
 * to the constructor, which hands the binding component, root and local field count to
 * ViewDataBinding and then copies each view into a final field.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.obvenor.gostory.view.TitleBarView;

/**
 * Holds the gift page's title bar, countdown row, tabs and pager. Each field is set once in the
 * constructor.
 */
public abstract class FragmentGiftBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View linearLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View linearLayout
        , TabLayout tabLayout
        , TitleBarView titleBar
        , TextView titleText
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
