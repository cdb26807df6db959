package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the VIP entry: the claim button with its award icon and text, the subscription tip, the
 * countdown and the action view. Each field is set once in the constructor.
 */
public abstract class ViewGetVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ImageView rootImage;
    @NonNull
    public final AppCompatTextView tvCountDown;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ImageView ivAwardIcon;
    @NonNull
    public final LinearLayout layoutClaim;
    @NonNull
    public final TextView tvAward;
    @NonNull
    public final TextView tvSubscribeTip;

    /**
     * The parameter order must match the casts in ViewGetVipBindingImpl.
     */
    public ViewGetVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionView
        , ImageView rootImage
        , AppCompatTextView tvCountDown
        , ImageView vipIcon
        , ImageView ivAwardIcon
        , LinearLayout layoutClaim
        , TextView tvAward
        , TextView tvSubscribeTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.rootImage = rootImage;
        this.tvCountDown = tvCountDown;
        this.vipIcon = vipIcon;
        this.ivAwardIcon = ivAwardIcon;
        this.layoutClaim = layoutClaim;
        this.tvAward = tvAward;
        this.tvSubscribeTip = tvSubscribeTip;
    }
}
