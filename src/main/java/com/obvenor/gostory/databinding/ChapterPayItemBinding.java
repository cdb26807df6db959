package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one product of the chapter pay list: image, currency icon, amount, price, original price
 * and corner mark. Each field is set once in the constructor.
 */
public abstract class ChapterPayItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvCornerMark;
    @NonNull
    public final TextView tvPrice;

    /**
     * The parameter order must match the casts in ChapterPayItemBindingImpl.
     */
    public ChapterPayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView tvOriginalPrice
        , TextView tvAmount
        , ImageView ivImage
        , TextView tvCornerMark
        , TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvAmount = tvAmount;
        this.ivImage = ivImage;
        this.tvCornerMark = tvCornerMark;
        this.tvPrice = tvPrice;
    }
}
