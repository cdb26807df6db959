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
 * Holds one transaction record: type icon and text, time, amount, and the expandable detail part
 * with its expiry row and the expand and collapse buttons. Each field is set once in the
 * constructor.
 */
public abstract class ItemTransactionRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final ImageView collapseButton;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvExpired;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View detailLayout;
    @NonNull
    public final View extraView;
    @NonNull
    public final View layoutExpire;

    /**
     * The parameter order must match the casts in ItemTransactionRecordBindingImpl.
     */
    public ItemTransactionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivType
        , ImageView collapseButton
        , ImageView expandButton
        , TextView tvAmount
        , TextView tvExpireTime
        , TextView tvExpired
        , TextView tvTime
        , TextView tvType
        , View detailLayout
        , View extraView
        , View layoutExpire
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivType = ivType;
        this.collapseButton = collapseButton;
        this.expandButton = expandButton;
        this.tvAmount = tvAmount;
        this.tvExpireTime = tvExpireTime;
        this.tvExpired = tvExpired;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.detailLayout = detailLayout;
        this.extraView = extraView;
        this.layoutExpire = layoutExpire;
    }

    /**
     * Inflates R.layout.item_transaction_record; with attachToRoot its views become children of root.
     */
    @NonNull
    public static ItemTransactionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_transaction_record, root, attachToRoot);
    }
}
