/*
 * Holds the same five view types as StoreComponentHBookBinding, but the constructor takes
 * headerLayout before bookList. Each view is stored as passed after ViewDataBinding receives the
 * binding component, root and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.HorizontalRecyclerView;

public abstract class StoreComponentImageHBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final HorizontalRecyclerView bookList;
    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must follow this order, which differs from StoreComponentHBookBinding's even
     * though the fields share names.
     */
    public StoreComponentImageHBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconLeft, ImageView iconRight, RelativeLayout headerLayout,
        HorizontalRecyclerView bookList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.headerLayout = headerLayout;
        this.bookList = bookList;
        this.titleText = titleText;
    }
}
