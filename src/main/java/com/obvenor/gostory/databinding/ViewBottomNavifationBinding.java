/*
 * Declares the bottom navigation's view references as public final fields, filled once by a
 * subclass constructor from its mapped views. The fields are grouped by view type rather than by
 * tab, so each tab's layout, icon and label sit in three separate runs. Callers reach a tab's
 * views through these fields.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the four tabs of the bottom navigation, each with its layout, icon and label, plus the
 * idle icon that the centre tab shows while it is not selected. Each field is set once in the
 * constructor.
 */
public abstract class ViewBottomNavifationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rootImage;
    @NonNull
    public final ImageView centerTabIdleIcon;
    @NonNull
    public final ImageView fourthTabIcon;
    @NonNull
    public final ImageView secondTabIcon;
    @NonNull
    public final ImageView firstTabIcon;
    /**
     * This is the only tab icon typed as LottieAnimationView, so code that drives it uses the
     * Lottie API rather than plain ImageView calls.
     */
    @NonNull
    public final LottieAnimationView thirdTabIcon;
    /**
     * The layouts, icons and labels each run third, fourth, second, first rather than in tab
     * order, so match tabs by name, not by position.
     */
    @NonNull
    public final RelativeLayout thirdTabLayout;
    @NonNull
    public final RelativeLayout fourthTabLayout;
    @NonNull
    public final RelativeLayout secondTabLayout;
    @NonNull
    public final RelativeLayout firstTabLayout;
    @NonNull
    public final TextView thirdTabLabel;
    @NonNull
    public final TextView fourthTabLabel;
    @NonNull
    public final TextView secondTabLabel;
    @NonNull
    public final TextView firstTabLabel;

    /**
     * The parameter order must match the casts in ViewBottomNavifationBindingImpl.
     */
    public ViewBottomNavifationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView rootImage
        , ImageView centerTabIdleIcon
        , ImageView fourthTabIcon
        , ImageView secondTabIcon
        , ImageView firstTabIcon
        , LottieAnimationView thirdTabIcon
        , RelativeLayout thirdTabLayout
        , RelativeLayout fourthTabLayout
        , RelativeLayout secondTabLayout
        , RelativeLayout firstTabLayout
        , TextView thirdTabLabel
        , TextView fourthTabLabel
        , TextView secondTabLabel
        , TextView firstTabLabel
    ) {
        // The binding component and root are handed to ViewDataBinding first, and then each
        // parameter is stored in the field of the same name. Adding a tab means inserting its
        // layout, icon and label into both the field list and this parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootImage = rootImage;
        this.centerTabIdleIcon = centerTabIdleIcon;
        this.fourthTabIcon = fourthTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.firstTabIcon = firstTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.thirdTabLayout = thirdTabLayout;
        this.fourthTabLayout = fourthTabLayout;
        this.secondTabLayout = secondTabLayout;
        this.firstTabLayout = firstTabLayout;
        this.thirdTabLabel = thirdTabLabel;
        this.fourthTabLabel = fourthTabLabel;
        this.secondTabLabel = secondTabLabel;
        this.firstTabLabel = firstTabLabel;
    }
}
