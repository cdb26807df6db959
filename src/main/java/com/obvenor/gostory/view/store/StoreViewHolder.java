/*
 * Holds one store component for a RecyclerView. The constructor checks the item view's type and
 * stores it in the single matching field, leaving the others null. The bind methods then write a
 * column's name, icons and items into that component's binding and adapter. Each bind method uses
 * only its own field, so it should be called only on a holder built from the matching component
 * type.
 */
package com.obvenor.gostory.view.store;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.adapter.StoreHBookAdapter;
import com.obvenor.gostory.adapter.StoreImageHAdapter;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.bean.StoreItemInfo;

import app.download.AppUtils;

import java.util.List;

import app.core.UnityBridgeUtils;

public class StoreViewHolder extends RecyclerView.ViewHolder {
    public BookGridComponent gridComponent;
    public StoreHBookComponent hBookComponent;
    public BigBannerComponent2 bannerComponent;
    public StoreVIPComponent vipComponent;
    public StoreColumnVip columnVip;
    public StoreImageHComponent imageComponent;
    public StoreHReserveBookComponent reserveComponent;

    public StoreHUpdateBookComponent updateComponent;

    /**
     * Only the first type that matches is stored; a view of any other type leaves every field
     * null.
     */
    public StoreViewHolder(@NonNull View itemView) {
        super(itemView);
        if (itemView instanceof StoreHBookComponent) {
            hBookComponent = (StoreHBookComponent) itemView;
        } else if (itemView instanceof BigBannerComponent2) {
            bannerComponent = (BigBannerComponent2) itemView;
        } else if (itemView instanceof StoreImageHComponent) {
            imageComponent = (StoreImageHComponent) itemView;
        } else if (itemView instanceof BookGridComponent) {
            gridComponent = (BookGridComponent) itemView;
        } else if (itemView instanceof StoreHReserveBookComponent) {
            reserveComponent = (StoreHReserveBookComponent) itemView;
        } else if (itemView instanceof StoreHUpdateBookComponent) {
            updateComponent = (StoreHUpdateBookComponent) itemView;
        } else if (itemView instanceof StoreVIPComponent) {
            vipComponent = (StoreVIPComponent) itemView;
        } else if (itemView instanceof StoreColumnVip) {
            columnVip = (StoreColumnVip) itemView;
        }

    }

    /**
     * imageComponent must be non-null and column must not be null, because column.isMore() is read
     * without a check.
     */
    public void bindImageColumn(StoreColumn column, int colCount, String moduleName, String pageName, String sectionName) {
        imageComponent.column = column;
        imageComponent.spanCount = colCount;

        // The right icon is chosen from colCount through UnityBridgeUtils.pickPlaceholderIcon.
        int iconRight = UnityBridgeUtils.pickPlaceholderIcon(colCount);
        imageComponent.binding.iconRight.setImageResource(iconRight);

        // The left icon is shown only when the column reports more content; otherwise it is GONE
        // and takes no space.
        if (column.isMore()) {
            imageComponent.binding.iconLeft.setVisibility(View.VISIBLE);
        } else {
            imageComponent.binding.iconLeft.setVisibility(View.GONE);
        }

        // If AppUtils.isListEmpty reports the items empty, the title and the adapter's list stay
        // as an earlier bind left them.
        if (!AppUtils.isListEmpty(column.items)) {
            UnityBridgeUtils.setTextSafely(imageComponent.binding.titleText, column.getName());
            StoreImageHAdapter adapter = imageComponent.adapter;
            String columnId = "" + column.getColumnId();
            String columnName = column.getName();
            // These values go into public fields on the adapter, and the adapter reads them for
            // the items it shows after notifyDataSetChanged.
            adapter.moduleName = moduleName;
            adapter.pageName = pageName;
            adapter.sectionName = sectionName;
            adapter.colCount = colCount;
            adapter.columnId = columnId;
            adapter.columnName = columnName;
            adapter.extraInfo = "";
            // This is the same adapter instance as the one above, reached again through
            // imageComponent.
            StoreImageHAdapter itemsAdapter = imageComponent.adapter;
            List<StoreItemInfo> items = column.items;
            // Clearing before addAll makes the new items replace the old list instead of adding to
            // it. notifyDataSetChanged then redraws every row.
            itemsAdapter.items.clear();
            itemsAdapter.items.addAll(items);
            itemsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * colWidth is used as the component's rowHeight and to pick the left icon. Both of these, and
     * the right icon's visibility, are set before the null check. So a null column still updates
     * the header but keeps the old column, title and items.
     */
    public void bindBookColumn(StoreColumn column, String moduleName, String pageName, String sectionName, int colWidth) {
        hBookComponent.rowHeight = colWidth;

        int iconLeft = UnityBridgeUtils.pickPlaceholderIcon(colWidth);
        hBookComponent.binding.iconLeft.setImageResource(iconLeft);

        hBookComponent.binding.iconRight.setVisibility(View.VISIBLE);

        if (column == null) {
            return;
        }

        hBookComponent.column = column;
        UnityBridgeUtils.setTextSafely(hBookComponent.binding.titleText, column.getName());
        StoreHBookAdapter adapter = hBookComponent.adapter;
        String columnId = "" + column.getColumnId();
        String columnName = column.getName();
        adapter.moduleName = moduleName;
        adapter.pageName = pageName;
        adapter.sectionName = sectionName;
        adapter.colWidth = colWidth;
        adapter.columnId = columnId;
        adapter.columnName = columnName;
        // refId is always "sc" here, and sourceTag and extraInfo are always cleared, whatever the
        // adapter held before.
        adapter.refId = "sc";
        adapter.sourceTag = "";
        adapter.extraInfo = "";
        StoreHBookAdapter itemsAdapter = hBookComponent.adapter;
        List<StoreItemInfo> items = column.items;
        // As in bindImageColumn, the old items are cleared, the new ones are copied in, and
        // notifyDataSetChanged rebinds the whole list.
        itemsAdapter.items.clear();
        itemsAdapter.items.addAll(items);
        itemsAdapter.notifyDataSetChanged();
    }
}
