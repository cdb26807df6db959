/*
 * Holds five views as public final fields: two icons, a header layout, a horizontal list and a
 * title text. Each is assigned once after ViewDataBinding receives the binding component, root
 * view and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.HorizontalRecyclerView;

public abstract class StoreComponentHBookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final HorizontalRecyclerView bookList;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;

    /**
     * iconLeft and iconRight share the ImageView type, so only parameter order decides which view
     * each field holds.
     */
    public StoreComponentHBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconLeft, ImageView iconRight, HorizontalRecyclerView bookList,
        RelativeLayout headerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.bookList = bookList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
