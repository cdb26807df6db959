/*
 * Small vertical book item inside a store column. The constructor stores the column and source
 * details, inflates the layout, adds 12dp bottom padding and sends clicks to a
 * BookItemClickListener. Each time the view is attached to a window it logs an exposure event for
 * its item. item, position and the source fields are set by the caller; until item is set nothing
 * is logged.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.device.DensityUtils;
import app.download.AppUtils;

import analytics.EventTracker;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.ViewItemBookTVerticalBinding;

import java.util.List;

import store.BookItemClickListener;

/**
 * 竖向小图书item
 */
public class BookTVerticalItemView extends LinearLayout{
    public ViewItemBookTVerticalBinding binding;
    public int columnId;
    /**
     * position goes into the exposure event; itemIndex is stored but not read here.
     */
    public int position, columnIndex, itemIndex;
    public StoreItemInfo item;
    public Context context;
    public String sourceTitle = "";
    public String sourceId, sourceModule, sourcePage;
    public String sourceName = "";//来源name
    public String layerId, columnName;

    /**
     * Not assigned in this class.
     */
    public List<StoreItemInfo> items;

    public BookTVerticalItemView(@NonNull Context context, int columnId, String sourceName,String columnName,String layerId,String sourceTitle,int columnIndex,int itemIndex) {
        super(context);
        this.context = context;
        this.columnId = columnId;
        this.sourceName = sourceName;
        this.columnName = columnName;
        this.layerId = layerId;
        this.columnIndex = columnIndex;
        this.itemIndex = itemIndex;
        this.sourceTitle = sourceTitle;

        setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 12));
        setOrientation(LinearLayout.VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item_book_t_vertical, this, true);

        setOnClickListener(new BookItemClickListener(this));
    }


    /**
     * Returns without logging while item is null; the book id goes in both as the resource id and
     * in a later field, with fixed blanks and nulls in the rest.
     */
    public final void trackExposure(String isExtended) {
        if (item == null) {
            return;
        }
        EventTracker.getInstance().logExposureCore(
                sourceName,
                isExtended,
                sourcePage,
                sourceModule,
                sourceId,
                columnName,
                layerId,//层id
                String.valueOf(columnId), // 列表id
                item.getBookId(), // 资源id
                item.getBookName(),
                String.valueOf(position),
                item.getActionType(),
                "",
                AppUtils.formatNowCompact(),
                sourceTitle,
                "",
                "",
                item.getBookId(),
                null,
                null,
                null,
                null
        );
    }


    /**
     * Fires on every attach, so a view that is detached and re-attached logs its exposure again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        trackExposure("1");
    }
}
