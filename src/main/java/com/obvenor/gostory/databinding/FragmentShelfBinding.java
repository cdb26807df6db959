/*
 * Declares the shelf page's view references as public final fields, which a subclass constructor
 * fills from its mapped view array.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.view.TitleBarView;

/**
 * Holds the shelf page: title bar, history row, shelf grid, edit header and countdown bar. Each
 * field is set once in the constructor.
 */
public abstract class FragmentShelfBinding extends ViewDataBinding {
    @NonNull
    public final View bottomBar;
    /**
     * countText and titleText are typed as plain View, unlike editText and statusText, so setting
     * their text needs a cast.
     */
    @NonNull
    public final View countText;
    @NonNull
    public final TextView editText;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final RecyclerView horizontalList;
    @NonNull
    public final RecyclerView shelfList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final View titleText;

    /**
     * The arguments arrive in the slot order 1 to 9 of the subclass's view array, and each one is
     * stored in the field of the same name.
     */
    public FragmentShelfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomBar
        , View countText
        , TextView editText
        , View headerLayout
        , RecyclerView horizontalList
        , RecyclerView shelfList
        , TextView statusText
        , TitleBarView titleBar
        , View titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.countText = countText;
        this.editText = editText;
        this.headerLayout = headerLayout;
        this.horizontalList = horizontalList;
        this.shelfList = shelfList;
        this.statusText = statusText;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
