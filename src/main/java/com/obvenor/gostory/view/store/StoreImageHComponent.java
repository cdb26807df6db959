/*
 * Builds a vertical store section with a clickable header and an image list in bookList, backed by
 * a StoreImageHAdapter. columnCount decides how the adapter is built and whether the list gets a
 * fixed height. Only the two-argument constructor sets columnCount before initView; the others
 * keep the default of 4. StoreViewHolder.bindImageColumn later fills column, spanCount and the
 * adapter's data.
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
import com.obvenor.gostory.adapter.StoreImageHAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.databinding.StoreComponentImageHBinding;

import app.device.DensityUtils;

import listener.ImageComponentClickListener;

public class StoreImageHComponent extends LinearLayout {
    public StoreComponentImageHBinding binding;
    public Context context;
    public StoreImageHAdapter adapter;
    public StoreColumn column;
    public int spanCount;
    /**
     * Field initialisers run after super() and before each constructor body, so initView always
     * sees at least this default.
     */
    public int columnCount = 4;

    public StoreImageHComponent(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public StoreImageHComponent(@NonNull Context context, int columnCount) {
        super(context);
        this.context = context;
        // This must come before initView, because the adapter and the height check read
        // columnCount only there.
        this.columnCount = columnCount;
        initView();
    }

    public StoreImageHComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StoreImageHComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        this.setPadding(DensityUtils.dpToPx(getContext(), 16), 0, 0, DensityUtils.dpToPx(getContext(), 8));

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        this.setOrientation(LinearLayout.VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_component_image_h, this, true);

        // Only a columnCount of 11 fixes the list height at 100dp; every other count keeps the
        // height given in the layout.
        if (columnCount == 11) {
            // The cast requires bookList's parent in the layout to be a LinearLayout; if it were
            // not, this line would throw a ClassCastException.
            LinearLayout.LayoutParams inLayoutParams1 = (LinearLayout.LayoutParams) binding.bookList.getLayoutParams();
            inLayoutParams1.height = DensityUtils.dpToPx(getContext(), 100);
            binding.bookList.setLayoutParams(inLayoutParams1);
        }

        adapter = new StoreImageHAdapter(context, columnCount);

        binding.bookList.setAdapter(adapter);

        binding.headerLayout.setOnClickListener(new ImageComponentClickListener(this));

    }
}
