package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one product of the linear recharge list: type icon, amount, bonus, price, original price
 * and corner badge. Each field is set once in the constructor.
 */
public abstract class RechargeLinearBottomBigItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBonus;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvOriginalPrice;

    /**
     * The parameter order must match the casts in RechargeLinearBottomBigItemBindingImpl.
     */
    public RechargeLinearBottomBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvBonus
        , ImageView imgType
        , TextView tvPrice
        , TextView tvBadge
        , TextView tvAmount
        , TextView tvOriginalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBonus = tvBonus;
        this.imgType = imgType;
        this.tvPrice = tvPrice;
        this.tvBadge = tvBadge;
        this.tvAmount = tvAmount;
        this.tvOriginalPrice = tvOriginalPrice;
    }
}
