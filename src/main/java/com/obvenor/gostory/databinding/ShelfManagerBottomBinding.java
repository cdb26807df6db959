/*
 * Holds the six views of a bottom bar layout as public final fields, each set once by the
 * constructor after ViewDataBinding has received the binding component, root and local field
 * count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShelfManagerBottomBinding extends ViewDataBinding {
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;

    /**
     * deleteText, countText and hintText are all TextViews, so a subclass passing them out of
     * order would compile but bind the wrong text views.
     */
    public ShelfManagerBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deleteText, ImageView checkIcon, View divider, RelativeLayout bottomLayout,
        TextView countText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteText = deleteText;
        this.checkIcon = checkIcon;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.hintText = hintText;
    }
}
