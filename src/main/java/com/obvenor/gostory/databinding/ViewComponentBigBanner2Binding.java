/*
 * Exposes a Banner from the com.youth.banner library, a LinearLayout and a plain View as final,
 * non-null fields. The constructor sets them once, after the root and local field count go to
 * ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class ViewComponentBigBanner2Binding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;


    public ViewComponentBigBanner2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , LinearLayout container
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.container = container;
        this.divider = divider;
    }

}
