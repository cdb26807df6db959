/*
 * An image view that records the display's pixel width when it is built, through either
 * constructor.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StoreActivityView extends AppCompatImageView {


    public StoreActivityView(Context context) {
        this(context, null);
    }

    public StoreActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Field initializers run before the constructor body, so this 0 is replaced by the screen
     * width.
     */
    public int screenWidth = 0;

}
