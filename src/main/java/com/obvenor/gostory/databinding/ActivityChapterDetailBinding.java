package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager of the chapter detail screen. Each field is set once in the constructor.
 */
public abstract class ActivityChapterDetailBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityChapterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
