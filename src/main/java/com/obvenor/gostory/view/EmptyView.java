/*
 * A vertical LinearLayout, centred horizontally, that shows one empty-state icon 56dp below its
 * top; each constructor builds it in code through initViews.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obvenor.gostory.R;

import app.device.DensityUtils;

public class EmptyView extends LinearLayout {

    public ImageView imageView;
    
    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 is MATCH_PARENT in both directions; params a parent supplies when adding this view
        // replace them.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1,-1);
        setLayoutParams(layoutParams);

        imageView = new ImageView(getContext());
        // -2 is WRAP_CONTENT, so the icon keeps the drawable's own size.
        LinearLayout.LayoutParams iconParams = new LayoutParams(-2, -2);
        iconParams.topMargin = DensityUtils.dip2px(getContext(),56);
        imageView.setLayoutParams(iconParams);
        imageView.setImageResource(R.drawable.empty_view_icon);
        addView(imageView);
    }
}
