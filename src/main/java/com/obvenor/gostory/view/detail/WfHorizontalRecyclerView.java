/*
 * A RecyclerView that installs a horizontal, non-reversed LinearLayoutManager itself, so it lays
 * out in one row without the caller setting a layout manager. The two shorter constructors pass on
 * a null attribute set and a zero default style.
 */
package com.obvenor.gostory.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list of PullLoadMoreRecyclerView's horizontal layout; it lays its items out in
 * one row.
 */
public class WfHorizontalRecyclerView extends RecyclerView {

    public WfHorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WfHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WfHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here; a layout manager set later by a caller replaces this one.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
