package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.RotateTextView;

/**
 * Holds one product of the three-column recharge grid: cover, type icon, amount, bonus, price,
 * original price and the corner badge with its background. Each field is set once in the
 * constructor.
 */
public abstract class RechargeGrid3ItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView0;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final ImageView badgeBg;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final RotateTextView tvBadge;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBonus;
    @NonNull
    public final TextView tvOriginalPrice;

    /**
     * The parameter order must match the casts in RechargeGrid3ItemBindingImpl.
     */
    public RechargeGrid3ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView0
        , LinearLayout linearLayout7
        , ImageView badgeBg
        , TextView tvPrice
        , RotateTextView tvBadge
        , ImageView imgType
        , ImageView imgCover
        , TextView tvAmount
        , TextView tvBonus
        , TextView tvOriginalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView0 = imageView0;
        this.linearLayout7 = linearLayout7;
        this.badgeBg = badgeBg;
        this.tvPrice = tvPrice;
        this.tvBadge = tvBadge;
        this.imgType = imgType;
        this.imgCover = imgCover;
        this.tvAmount = tvAmount;
        this.tvBonus = tvBonus;
        this.tvOriginalPrice = tvOriginalPrice;
    }
}
