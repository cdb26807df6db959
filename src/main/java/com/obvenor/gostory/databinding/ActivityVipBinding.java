/*
 * Gives the VIP screen's views typed public fields for the screen code to use. A generated
 * subclass resolves the views from the layout and passes them to the constructor. The constructor
 * hands the binding component, root and local field count to ViewDataBinding and then copies each
 * view into its field. The fields are final, so a binding instance never points at different views
 * later.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the VIP screen: the member header shown to members, the plan list and rights list, the
 * single-plan prices, the open button and the close and no-thanks actions. Each field is set once
 * in the constructor.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final View vipBgView;
    @NonNull
    public final FrameLayout vipOriginalLl;
    @NonNull
    public final View vipOpenBtn;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView vipHeaderImage;
    @NonNull
    public final ImageView vipBadgeImage;
    /**
     * Neither list has an adapter or layout manager set here; it shows nothing until the screen
     * code supplies them.
     */
    @NonNull
    public final RecyclerView vipGearRv;
    @NonNull
    public final RecyclerView vipRightsRv;
    @NonNull
    public final LinearLayout llOpen;
    @NonNull
    public final TextView tvMonthOriPrice;
    @NonNull
    public final TextView tvMonthPrice;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;
    /**
     * A ConstraintLayout Group: a visibility set on it applies to every view it references, so
     * those views are shown or hidden together.
     */
    @NonNull
    public final Group vipGroup;
    @NonNull
    public final TextView vipTopNoThanksTv;
    @NonNull
    public final ImageView vipTopCloseIv;

    /**
     * The parameter order must match the casts in ActivityVipBindingImpl.
     */
    public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View vipBgView
        , FrameLayout vipOriginalLl
        , View vipOpenBtn
        , ImageView ivAvatar
        , ImageView vipHeaderImage
        , ImageView vipBadgeImage
        , RecyclerView vipGearRv
        , RecyclerView vipRightsRv
        , LinearLayout llOpen
        , TextView tvMonthOriPrice
        , TextView tvMonthPrice
        , TextView tvName
        , TextView tvTitle
        , Group vipGroup
        , TextView vipTopNoThanksTv
        , ImageView vipTopCloseIv
    ) {
        // Parameters are matched by position, not by name, so inserting or reordering one means
        // the subclass's argument list must change with it or later views land in the wrong
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.vipBgView = vipBgView;
        this.vipOriginalLl = vipOriginalLl;
        this.vipOpenBtn = vipOpenBtn;
        this.ivAvatar = ivAvatar;
        this.vipHeaderImage = vipHeaderImage;
        this.vipBadgeImage = vipBadgeImage;
        this.vipGearRv = vipGearRv;
        this.vipRightsRv = vipRightsRv;
        this.llOpen = llOpen;
        this.tvMonthOriPrice = tvMonthOriPrice;
        this.tvMonthPrice = tvMonthPrice;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.vipGroup = vipGroup;
        this.vipTopNoThanksTv = vipTopNoThanksTv;
        this.vipTopCloseIv = vipTopCloseIv;
    }
}
