package com.obvenor.gostory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

/**
 * Holds the single wide VIP plan: diamonds, price, original price and the discount views. Each
 * field is set once in the constructor.
 */
public abstract class ItemVipGearSingleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView0;
    @NonNull
    public final ImageView discountTag;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView discountLayout;
    @NonNull
    public final TextView tvPrice;

    /**
     * The parameter order must match the casts in ItemVipGearSingleBindingImpl.
     */
    public ItemVipGearSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView0
        , ImageView discountTag
        , TextView tvDiamond
        , TextView tvOriginalPrice
        , TextView discountLayout
        , TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView0 = imageView0;
        this.discountTag = discountTag;
        this.tvDiamond = tvDiamond;
        this.tvOriginalPrice = tvOriginalPrice;
        this.discountLayout = discountLayout;
        this.tvPrice = tvPrice;
    }

    /**
     * Inflates R.layout.item_vip_gear_single; with attachToRoot its views become children of root.
     */
    @NonNull
    public static ItemVipGearSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_gear_single, root, attachToRoot);
    }
}
