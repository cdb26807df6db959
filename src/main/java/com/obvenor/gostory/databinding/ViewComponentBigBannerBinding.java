/*
 * Exposes a BannerCompont view and an ImageView as final, non-null fields, assigned once in the
 * constructor after the root and local field count go to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BannerCompont;

public abstract class ViewComponentBigBannerBinding extends ViewDataBinding {
    @NonNull
    public final BannerCompont bannerCompont;
    @NonNull
    public final ImageView image;


    public ViewComponentBigBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerCompont bannerCompont
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerCompont = bannerCompont;
        this.image = image;
    }

}
