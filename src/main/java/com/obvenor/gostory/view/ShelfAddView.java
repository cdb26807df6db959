/*
 * A FrameLayout that inflates the shelf "add" layout into itself and exposes the binding and
 * sizing fields for callers to fill.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obvenor.gostory.databinding.ShelfViewAddBinding;

public class ShelfAddView extends FrameLayout {
    public ShelfViewAddBinding binding;
    /**
     * Public fields that are not read in this class. They are left for the code that creates and
     * places the view.
     */
    public int position;
    public int count;
    public int itemWidth, itemHeight;

    public ShelfAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ShelfViewAddBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

}
