/*
 * Exposes the six views of a book item layout as final, non-null fields, which the subclass
 * supplies already cast from the mapped view array.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public abstract class StoreHUpdateItemBookBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final BookImageView bookImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView badge;


    /**
     * Passes the root and local field count to ViewDataBinding, then stores each view as given.
     * The fields are final, so they stay fixed for the binding's lifetime.
     */
    public StoreHUpdateItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , TextView subtitle
        , BookImageView bookImage
        , ImageView icon
        , TextView label
        , ImageView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.bookImage = bookImage;
        this.icon = icon;
        this.label = label;
        this.badge = badge;
    }

}
