package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the last-read bar's cover, book name and close button. Each field is set once in the
 * constructor.
 */
public abstract class ViewLastReadBinding extends ViewDataBinding {
    @NonNull
    public final View ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvBookName;

    public ViewLastReadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivClose
        , ImageView ivCover
        , TextView tvBookName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
    }
}
