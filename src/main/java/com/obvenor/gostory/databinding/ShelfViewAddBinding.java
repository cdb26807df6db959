/*
 * Declares view fields for one layout and a static inflate factory that creates the binding
 * through DataBindingUtil from the shelf_view_add layout resource.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

public abstract class ShelfViewAddBinding extends ViewDataBinding {
    @NonNull
    public final View overlayView;
    @NonNull
    public final RelativeLayout addLayout;
    @NonNull
    public final RelativeLayout contentLayout;

    public ShelfViewAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View overlayView, ImageView shadowLeft, ImageView shadowRight, RelativeLayout addLayout,
        RelativeLayout contentLayout, TextView text, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.addLayout = addLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * DataBindingUtil.inflate returns a generic type, so the result is cast to ShelfViewAddBinding
     * here. When attachToRoot is true and root is non-null, the inflated view is also added to
     * root.
     */
    @NonNull
    public static ShelfViewAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.shelf_view_add, root, attachToRoot);
    }
}
