/*
 * Holds the icon and text views of a small layout as final, non-null fields, set once by the
 * constructor after it passes the root to ViewDataBinding.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StoreVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;


    public StoreVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

}
