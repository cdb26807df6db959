/*
 * Builds a vertical store section whose header opens something through UpdateBookClickListener and
 * whose bookList shows update books through a StoreHUpdateBookAdapter. Each book's size is
 * computed once, from the screen width, so that three items fit across. moduleId and maxItems are
 * handed to the adapter when it is created in initView. For that reason only the constructor that
 * sets them before calling initView can change them; the others use "" and 18.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.StoreHUpdateBookAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.databinding.StoreComponentHBookBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

import listener.UpdateBookClickListener;

public class StoreHUpdateBookComponent extends LinearLayout {
    public StoreComponentHBookBinding binding;
    public Context context;
    public StoreHUpdateBookAdapter adapter;
    public StoreColumn column;
    public int spacing;

    public String moduleId = "";

    /**
     * The adapter receives a copy of this int when it is built, so changing the field afterwards
     * does not reach the adapter.
     */
    public int maxItems = 18;

    public StoreHUpdateBookComponent(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public StoreHUpdateBookComponent(@NonNull Context context, String moduleName, int maxItems) {
        super(context);
        this.context = context;
        // The moduleName parameter is stored in the moduleId field and later passed to the
        // adapter.
        this.moduleId = moduleName;
        this.maxItems = maxItems;
        initView(null);
    }

    public StoreHUpdateBookComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public StoreHUpdateBookComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        int topAndBottomPadding = DensityUtils.dpToPx(getContext(), 16);
        // The left padding is 16dp and the bottom padding is 8dp; the top and right are zero.
        this.setPadding(topAndBottomPadding, 0, 0, DensityUtils.dpToPx(getContext(), 8));

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the section fill its parent's width and wrap its content's height.
        this.setLayoutParams(layoutParams);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_component_h_book, this, true);
        this.setOrientation(LinearLayout.VERTICAL);

        binding.headerLayout.setOnClickListener(new UpdateBookClickListener(this));

        // three items per row; width is what is left of the screen after the insets
        int padding = DensityUtils.dpToPx(getContext(), 16);
        int itemSpacing = DensityUtils.dpToPx(getContext(), 11);
        int perWith = DensityUtils.dpToPx(getContext(), 14);
        // The insets add up to 16 + 3×11 + 14 dp, each converted to pixels separately. At a
        // density of 3 that is 48 + 99 + 42 = 189 px.
        int allSpacing = padding + itemSpacing * 3 + perWith;
        int screenWidth =  AppUtils.getScreenWidth();
        // The casts apply before the division, so this is integer division and it truncates. With
        // a 1080 px screen, (1080 − 189) / 3 = 297 px.
        int itemWidth = (int) (double) (screenWidth - allSpacing) / 3;
        // Height is width divided by 0.66, which gives a portrait shape; 297 px wide gives roughly
        // 450 px, truncated toward zero.
        int itemHeight = (int) (itemWidth / 0.66);
        adapter = new StoreHUpdateBookAdapter(context, moduleId, maxItems, itemWidth, itemHeight);

        binding.bookList.setAdapter(adapter);

    }
}
