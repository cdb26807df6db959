package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the unlock chapter screen: chapter name and price, the unlock button, the auto-unlock
 * toggle, and the add-to-shelf and back-to-reading actions. Each field is set once in the
 * constructor.
 */
public abstract class ActivityUnlockChapterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addShelfView;
    @NonNull
    public final TextView autoUnlockView;
    @NonNull
    public final TextView backToReadView;
    @NonNull
    public final TextView chapterNameText;
    @NonNull
    public final LinearLayout unlockButton;
    @NonNull
    public final ImageView unlockIcon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order must match the casts in ActivityUnlockChapterBindingImpl.
     */
    public ActivityUnlockChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addShelfView
        , TextView autoUnlockView
        , TextView backToReadView
        , TextView chapterNameText
        , LinearLayout unlockButton
        , ImageView unlockIcon
        , TextView priceText
        , FrameLayout rootLayout
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addShelfView = addShelfView;
        this.autoUnlockView = autoUnlockView;
        this.backToReadView = backToReadView;
        this.chapterNameText = chapterNameText;
        this.unlockButton = unlockButton;
        this.unlockIcon = unlockIcon;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
