/*
 * Store grid section that shows book cards in a three-column RecyclerView. initView sets fixed
 * width, 16dp side padding and 12dp bottom padding. It computes a gap between three cards, each a
 * 3.6th of the screen width, and gives the adapter the card size. Clicks on the container go to a
 * BookGridClickListener.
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
import androidx.recyclerview.widget.GridLayoutManager;

import app.device.DensityUtils;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.StoreGridAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.databinding.ViewComponentBookGridBinding;
import com.obvenor.gostory.view.itemdecoration.ShelfDecoration;

import store.BookGridClickListener;

/**
 * 表格组件
 */
public class BookGridComponent extends LinearLayout {
    public ViewComponentBookGridBinding binding;
    public StoreGridAdapter adapter;
    public int spanCount;
    public StoreColumn column;
    public int columnPosition;
    /**
     * The adapter reads this during initView, so only the (context, sourceName) constructor passes
     * a real name; the others use "".
     */
    public String sourceName = "";
    public Context context;

    public BookGridComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BookGridComponent(@NonNull Context context, String sourceName) {
        super(context);
        this.context = context;
        this.sourceName = sourceName;
        initView();
    }

    public BookGridComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public BookGridComponent(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }


    /**
     * Runs from every constructor.
     */
    public void initView() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_component_book_grid, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DensityUtils.dpToPx(getContext(), 16), 0, DensityUtils.dpToPx(getContext(), 16), DensityUtils.dpToPx(getContext(), 12));
        // Three spans per row, matching the three cards the gap calculation assumes.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.container.setOnClickListener(new BookGridClickListener(this));
        int screenWidth = AppUtils.getScreenWidth();
        // Total width of three cards; on a 1080 px screen each is 300, so 900.
        double itemWidth = (screenWidth / 3.6 * 3);
        // The width left after padding and cards: 1080 - 96 (32dp at density 3) - 900 = 84.
        int needWidth = (int) (screenWidth - DensityUtils.dpToPx(getContext(), 32) - itemWidth);
        int gapCount = 0;
        // Zero or negative leftover keeps the gap at 0; otherwise 84 becomes 42.
        if (needWidth > 0) {
            gapCount = needWidth / 2;
        }
        binding.recyclerView.addItemDecoration(new ShelfDecoration(gapCount, false));
        double width = AppUtils.getScreenWidth() / 3.6;
        // Cards are screen/3.6 wide and that width divided by 0.66 tall, so 300 by 454 on a 1080
        // px screen.
        adapter = new StoreGridAdapter(context, sourceName, (int) width, (int) (width / 0.66));
        binding.recyclerView.setAdapter(adapter);

    }



}
