/*
 * Store banner block whose height comes from the screen's aspect ratio and which handles taps on
 * banner items. initView sizes and inflates the layout. onItemClick logs a click event with the
 * source and column details, then hands the tapped item's action to the page navigator. items,
 * column and the source fields must be filled before any click, since onItemClick uses them
 * unchecked.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.download.AppUtils;
import app.core.PageNavigator;

import analytics.EventTracker;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.StoreBannerAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.ViewComponentBigBanner2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * 大banner视图
 */
public class BigBannerComponent2 extends ConstraintLayout implements StoreBannerAdapter.BannerClickListener {
    public ViewComponentBigBanner2Binding binding;
    /**
     * Click positions index into this list, so it must match what the adapter shows.
     */
    public List<StoreItemInfo> items = new ArrayList<>();
    public Context context;

    public static final int ITEM_TYPE = 0;
    /**
     * Passed straight into the click event; they stay null unless set.
     */
    public String sourcePage, sourceModule, sourceId;
    public int columnIndex;
    /**
     * Read without a null check on each click, so it must be set before clicks arrive.
     */
    public StoreColumn column;

    public BigBannerComponent2(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BigBannerComponent2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BigBannerComponent2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public final void initView() {
        int width = AppUtils.getScreenWidth();
        int height = AppUtils.getScreenHeight();
        // Multiplying by 1.0 keeps the division in floating point; 1080 by 1920 gives 0.5625.
        double scale = width / (height * 1.0);
        double ratio;
        // Both bounds are strict: 1600 by 2000 gives 0.8 and ratio 0.977, while exactly 0.7 or
        // 0.95, or 0.5625, falls to 1.157.
        if (scale > 0.7 && scale < 0.95) {
            ratio = 0.977;
        } else {
            ratio = 1.157;
        }
        // For 1080 wide with ratio 1.157 the height is 1249; for 1600 with 0.977 it is 1563.
        int itemHeight = (int) (width * (ratio));
        int itemWidth = width;
        // ConstraintLayout params, set before inflating the content.
        LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
        setLayoutParams(lp);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_component_big_banner_2, this, true);

    }


    /**
     * position must be a valid index into items, or get throws.
     */
    public void onItemClick(int position) {
        StoreItemInfo storeItemInfo = items.get(position);
        String action = "";
        // By default the logged content is the item id and action is empty; BOOK and READER items
        // log their action string in both fields.
        String content = "" + storeItemInfo.getId();
        if (TextUtils.equals(storeItemInfo.getActionType(), "BOOK") || TextUtils.equals(storeItemInfo.getActionType(), "READER")) {
            content = storeItemInfo.getAction();
            action = storeItemInfo.getAction();
        }

        // A null column throws here, before navigation runs.
        EventTracker.getInstance().logExposureExtended(
                "sc",
                "2",
                sourcePage,
                sourceModule,
                sourceId,
                column.getColumnId() + "",
                column.getName(),
                columnIndex + "",
                content,
                storeItemInfo.getName(),
                String.valueOf(position),
                storeItemInfo.getActionType(),
                AppUtils.formatNowCompact(),
                column.getLayerId(),
                action
        );

        // Navigation gets the item's type and action plus the whole list, with 0 as the last
        // argument.
        PageNavigator.handleStoreItemClick(context,
                items.get(position).getActionType(),
                items.get(position).getAction(),
                items,
                0);

    }
}
