package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the chapter list sheet's content area, list, refresh layout, reset and close buttons and
 * the guide anchor. Each field is set once in the constructor.
 */
public abstract class ActivityDetailChapterListBinding extends ViewDataBinding {
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View guideAnchor;
    @NonNull
    public final View ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View tvReset;

    public ActivityDetailChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentLayout
        , View guideAnchor
        , View ivClose
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , View tvReset
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.guideAnchor = guideAnchor;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvReset = tvReset;
    }
}
