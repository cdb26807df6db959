/*
 * Exposes the five views of a book grid component as final, non-null fields: two image views, a
 * RecyclerView, a RelativeLayout and a text view.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewComponentBookGridBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView title;


    /**
     * Hands the root and local field count to ViewDataBinding first, then stores each view as
     * passed. Every field is final and set exactly once.
     */
    public ViewComponentBookGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cover
        , ImageView badge
        , RecyclerView recyclerView
        , RelativeLayout container
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.badge = badge;
        this.recyclerView = recyclerView;
        this.container = container;
        this.title = title;
    }

}
