/*
 * Exposes the eight views of one item layout as public final fields so callers reach them without
 * lookups; the constructor forwards the binding component, root view and local field count to
 * ViewDataBinding and stores each view as given.
 */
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

public abstract class ShelfGridItemBookBinding extends ViewDataBinding {
    @NonNull
    public final BookImageView bookCover;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;

    /**
     * A subclass must pass views in exactly this parameter order; leftIcon and rightIcon share the
     * ImageView type, so swapping them still compiles but wires each field to the other view.
     */
    public ShelfGridItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BookImageView bookCover, CheckBox checkBox, RelativeLayout itemLayout, ImageView leftIcon,
        View overlayView, ImageView rightIcon, ProgressBar progressBar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookCover = bookCover;
        this.checkBox = checkBox;
        this.itemLayout = itemLayout;
        this.leftIcon = leftIcon;
        this.overlayView = overlayView;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }
}
