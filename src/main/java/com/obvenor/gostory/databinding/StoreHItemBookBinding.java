/*
 * Exposes six views of one item layout as public final fields: three text views, a cover image, a
 * badge and a status icon. Each is assigned once after ViewDataBinding receives the binding
 * component, root and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public abstract class StoreHItemBookBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final BookImageView bookCover;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView countText;

    /**
     * titleText, authorText and countText are all TextViews, so their parameter positions alone
     * decide which view each field receives.
     */
    public StoreHItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView authorText, BookImageView bookCover, ImageView badgeImage,
        ImageView statusIcon, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.authorText = authorText;
        this.bookCover = bookCover;
        this.badgeImage = badgeImage;
        this.statusIcon = statusIcon;
        this.countText = countText;
    }
}
