package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

/**
 * Holds one reading history item: cover with its container, sale and VIP badges, mask, read
 * progress, check box and edit-mode check mark, book name and last-read time. Each field is set
 * once in the constructor.
 */
public abstract class HistoryGridItemBookBinding extends ViewDataBinding {
    @NonNull
    public final BookImageView ivCover;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RelativeLayout coverContainer;
    @NonNull
    public final ImageView ivSaleTag;
    @NonNull
    public final View maskView;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final ImageView ivCheck;

    /**
     * The parameter order must match the casts in HistoryGridItemBookBindingImpl.
     */
    public HistoryGridItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BookImageView ivCover
        , CheckBox checkBox
        , RelativeLayout coverContainer
        , ImageView ivSaleTag
        , View maskView
        , ImageView ivVip
        , ProgressBar progressBar
        , TextView tvTime
        , TextView tvBookName
        , ImageView ivCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.checkBox = checkBox;
        this.coverContainer = coverContainer;
        this.ivSaleTag = ivSaleTag;
        this.maskView = maskView;
        this.ivVip = ivVip;
        this.progressBar = progressBar;
        this.tvTime = tvTime;
        this.tvBookName = tvBookName;
        this.ivCheck = ivCheck;
    }
}
