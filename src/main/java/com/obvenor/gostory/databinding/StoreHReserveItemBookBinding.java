/*
 * Keeps four views of one item layout as public final fields: a title text, a cover image, a
 * status icon and a count text. Each is assigned once after ViewDataBinding receives the binding
 * component, root and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public abstract class StoreHReserveItemBookBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final BookImageView bookCover;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView countText;

    /**
     * titleText and countText share the TextView type, so their order here decides which view each
     * field holds.
     */
    public StoreHReserveItemBookBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleText, BookImageView bookCover, ImageView statusIcon,
        TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bookCover = bookCover;
        this.statusIcon = statusIcon;
        this.countText = countText;
    }

}
