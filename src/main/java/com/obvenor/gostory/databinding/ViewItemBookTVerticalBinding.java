/*
 * Exposes the six views of a book item layout as final, non-null fields: three text views, two
 * image views and a BookImageView.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public abstract class ViewItemBookTVerticalBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final BookImageView bookImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView label;


    /**
     * Passes the root and local field count to ViewDataBinding first, then stores each view
     * unchanged. Because three parameters are TextView and two are ImageView, swapping same-typed
     * arguments would still compile but attach views to the wrong fields.
     */
    public ViewItemBookTVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , TextView subtitle
        , BookImageView bookImage
        , ImageView icon
        , ImageView badge
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.bookImage = bookImage;
        this.icon = icon;
        this.badge = badge;
        this.label = label;
    }

}
