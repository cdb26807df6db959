/*
 * Gives callers typed, final access to the nine views of the recharge sheet. The subclass finds
 * each view by id and passes it in, and _localFieldCount goes straight to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.view.GetVIPView;

/**
 * Holds the views of the chapter recharge sheet: balance row, recharge list, VIP entry and close
 * button. Each field is set once in the constructor.
 */
public abstract class ActivityChapterRechargeBinding extends ViewDataBinding {
    @NonNull
    public final View balanceLayout;
    @NonNull
    public final View contentLayout;
    /**
     * Typed as GetVIPView so callers reach that view's own methods without a cast.
     */
    @NonNull
    public final GetVIPView getVipView;
    @NonNull
    public final View ivClose;
    /**
     * The currency icon and balance text are typed ImageView and TextView so the image and text
     * can be set directly.
     */
    @NonNull
    public final ImageView ivCurrency;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final View tvRechargeMore;
    @NonNull
    public final View vipDivider;

    /**
     * Parameter order must match the subclass's casts of slots 1 to 9. Five parameters are plain
     * View, so swapping two of them compiles yet binds the wrong view.
     */
    public ActivityChapterRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View balanceLayout
        , View contentLayout
        , GetVIPView getVipView
        , View ivClose
        , ImageView ivCurrency
        , RecyclerView recyclerView
        , TextView tvBalance
        , View tvRechargeMore
        , View vipDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceLayout = balanceLayout;
        this.contentLayout = contentLayout;
        this.getVipView = getVipView;
        this.ivClose = ivClose;
        this.ivCurrency = ivCurrency;
        this.recyclerView = recyclerView;
        this.tvBalance = tvBalance;
        this.tvRechargeMore = tvRechargeMore;
        this.vipDivider = vipDivider;
    }
}
