/*
 * Exposes two text views and two image views of a book image item as final, non-null fields, one
 * of them an AdapterImageView.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.AdapterImageView;

public abstract class StoreItemBookImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AdapterImageView adapterImage;


    /**
     * Stores each view exactly as passed, after handing the root and local field count to
     * ViewDataBinding.
     */
    public StoreItemBookImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ImageView image
        , TextView subtitle
        , AdapterImageView adapterImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.adapterImage = adapterImage;
    }

}
