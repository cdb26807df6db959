/*
 * Shows one book in a column detail list and reports its analytics events. The constructor fixes
 * the margins, inflates item_store_column_detail and hands the view to
 * ColumnDetailItemClickListener. The caller fills the public fields, and trackClick sends them
 * together with fixed list and section values.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.ItemStoreColumnDetailBinding;

import app.device.DensityUtils;
import app.download.AppUtils;

import analytics.EventTracker;

import java.util.List;

import listener.ColumnDetailItemClickListener;

public class StoreColumnDetailItemView extends ConstraintLayout {

    public StoreItemInfo itemInfo;

    public int itemIndex;

    public int rowIndex;

    public String moduleName;

    public int moduleIndex;

    public List<StoreItemInfo> itemList;

    public ItemStoreColumnDetailBinding binding;

    public StoreColumnDetailItemView(@NonNull Context context
    ) {
        super(context);
        // Full width and wrapping height, with 8 dp on each side and 16 dp below.
        MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dipToPx(getContext(), 8);
        lp.rightMargin = DensityUtils.dipToPx(getContext(), 8);
        lp.bottomMargin = DensityUtils.dipToPx(getContext(), 16);
        setLayoutParams(lp);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_store_column_detail, this, true);
        setOnClickListener(new ColumnDetailItemClickListener(this));
    }

    public final void trackClick(String type) {
        // Nothing is logged until itemInfo is set, so calls made before the caller fills the
        // fields are dropped.
        if (itemInfo == null) {
            return;
        }
        String actionType = itemInfo.getActionType();
        // Module index, row and item index are sent as decimal strings. The book id appears twice,
        // and empty strings fill the unused slots.
        EventTracker.getInstance().logExposureCore("sc",
                type,
                "more",
                "\u66f4\u591a",
                "",
                String.valueOf(moduleIndex),
                moduleName,
                String.valueOf(rowIndex),
                itemInfo.getBookId(),
                itemInfo.getBookName(),
                String.valueOf(itemIndex),
                actionType,
                "",
                AppUtils.getIstTimeNow(),
                "",
                "",
                "",
                itemInfo.getBookId(),
                itemInfo.getModuleId(),
                itemInfo.getRecommendSource(),
                itemInfo.getSessionId(),
                itemInfo.getExperimentId()
        );
    }

}
