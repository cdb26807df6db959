/*
 * Presents a horizontal book list with a clickable header, backed by a StoreHBookAdapter.
 * Constructors store the context, and in the three-argument form also source and columnCount,
 * before calling initView. This order matters because initView builds the adapter from those
 * fields. The attribute constructors keep the defaults: an empty source and 2 columns.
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
import com.obvenor.gostory.adapter.StoreHBookAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.databinding.StoreComponentHBookBinding;

import app.device.DensityUtils;
import app.download.AppUtils;

import listener.HBookHeaderClickListener;

public class StoreHBookComponent extends LinearLayout {

    public StoreComponentHBookBinding binding;

    public StoreHBookAdapter adapter;

    public StoreColumn column;

    public String source = "";

    public int columnCount = 2;

    public int rowHeight;

    public Context context;

    public StoreHBookComponent(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public StoreHBookComponent(@NonNull Context context, String source,
                               int columnCount) {
        super(context);
        this.context = context;
        this.source = source;
        this.columnCount = columnCount;
        initView(null);
    }

    public StoreHBookComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public StoreHBookComponent(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        setPadding(DensityUtils.dipToPx(getContext(), 16), 0, 0, 0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.store_component_h_book,
                this,
                true
        );

        setOrientation(LinearLayout.VERTICAL);

        binding.headerLayout.setOnClickListener(new HBookHeaderClickListener(this));

        // Horizontal space not given to items is 16 + 3 × 11 + 14 dp, which is 189 px at density
        // 3. A 1080 px screen then gives items (1080 - 189) / 3 = 297 px wide and 297 / 0.66 = 450
        // px tall.
        int horWidth = DensityUtils.dipToPx(getContext(), 16)
                + DensityUtils.dipToPx(getContext(), 11) * 3
                + DensityUtils.dipToPx(getContext(), 14);
        int itemWidth  = (int) ((AppUtils.getScreenWidth() - horWidth) / 3.0);
        int itemHeight = (int) (itemWidth / 0.66);

        // The adapter is created only here, so later changes to source or columnCount on this view
        // do not reach it.
        adapter = new StoreHBookAdapter(context, source, columnCount, itemWidth, itemHeight);
        binding.bookList.setAdapter(adapter);

    }

}
