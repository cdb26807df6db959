/*
 * Supplies StoreHReserveItemBookView cells for a row of store books. Each cell has a countText
 * whose text, colour, background and enabled state depend on whether the book's id is in
 * reservedBookIds. Sizes, spacing, title, section and subtitle go into each cell when it is
 * created. On every bind, the column's tracking fields, the item, its position, its id and the
 * shared list are copied onto the cell before the cover, name, badge and reserve state are set.
 * reservedBookIds is read again on each bind, so replacing it and rebinding changes the state
 * shown.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreHReserveItemBookView;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.UnityBridgeUtils;

public class StoreHReserveBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StoreItemInfo> items;
    public Context context;
    public String title = "";
    /**
     * A second size, passed to each new cell after subtitle; the bind reads the cell's own
     * imageWidth and imageHeight instead.
     */
    public int itemWidth2;
    public int itemWidth;
    public String sectionId;
    public String sectionName;
    public String tabName;
    public String module;
    public String channel;
    public String sourceTag;
    public String subtitle = "";
    public int spacing;
    /**
     * Ids of books already reserved. When null or empty, every book shows the reserve state.
     */
    public List<String> reservedBookIds;
    // Tracking values of the column, set by StoreAdapter on each bind of the row.
    public String pageName, sourceId, columnId, columnName, sourceFrom, extraInfo;
    public int columnPosition;

    public StoreHReserveBookAdapter(Context context, String title, int itemWidth, int itemWidth2, int spacing) {
        this.context = context;
        this.title = title;
        items = new ArrayList<>();
        this.itemWidth = itemWidth;
        this.itemWidth2 = itemWidth2;
        this.spacing = spacing;
    }

    /**
     * Returns the default type for every position, so all cells share one view type and one
     * recycling pool.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // sectionId, sectionName, sourceTag and subtitle are read only here, at creation.
        return new DzRecordViewHolder(new StoreHReserveItemBookView(context, itemWidth, this.title, sectionId, sectionName, sourceTag, subtitle, itemWidth2, spacing));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read once into a local, so the whole bind uses one list reference.
        List<String> reserveIds = reservedBookIds;
        StoreHReserveItemBookView bookView = ((DzRecordViewHolder) holder).bookView;
        StoreItemInfo info = bookView.bookInfo = items.get(position);
        bookView.books = items;
        bookView.position = position;
        // The values change names on the way across: pageName goes to moduleName, sourceTag to
        // pageName, sourceId to sectionName, columnId to sourceId, columnName to listStyle,
        // columnPosition to columnId, module to refId and sourceFrom to sourceTag.
        bookView.moduleName = pageName;
        bookView.pageName = sourceTag;
        bookView.sectionName = sourceId;
        bookView.sourceId = columnId;
        bookView.listStyle = columnName;
        bookView.columnId = columnPosition;
        bookView.refId = module;
        bookView.extraInfo = extraInfo;
        bookView.sourceTag = sourceFrom;
        bookView.bookId = info.getBookId();
        if (info != null) {
            // The cell is imageWidth wide, with wrap-content height and an 11dp gap to its right;
            // the cover is imageWidth by imageHeight.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bookView.imageWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dip2px(bookView.getContext(), 11);
            bookView.setLayoutParams(params);
            bookView.binding.bookCover.setLayoutParams(new RelativeLayout.LayoutParams(bookView.imageWidth, bookView.imageHeight));
            bookView.bookName = info.getBookName();
            AppUtils.loadImage(bookView.getContext(), info.getCover(), bookView.binding.bookCover);
            UnityBridgeUtils.setTextSafely(bookView.binding.titleText, info.getBookName());
            // The badge depends on the age grade and the sales type
            boolean adultGrade = !TextUtils.isEmpty(info.grade) && (info.grade.equals("PLUS17") || info.grade.equals("PLUS18"));
            boolean salesBadge = info.salesType == 1 || info.salesType == 2;
            // The badge, shown here in statusIcon, has four outcomes: adult grade plus sale, adult
            // only, sale only, or hidden.
            if (adultGrade && salesBadge) {
                bookView.binding.statusIcon.setImageResource(R.drawable.store_badge_adult_sale);
                bookView.binding.statusIcon.setVisibility(View.VISIBLE);
            } else if (adultGrade) {
                bookView.binding.statusIcon.setImageResource(R.drawable.store_badge_adult);
                bookView.binding.statusIcon.setVisibility(View.VISIBLE);
            } else if (salesBadge) {
                bookView.binding.statusIcon.setImageResource(R.drawable.store_badge_sale);
                bookView.binding.statusIcon.setVisibility(View.VISIBLE);
            } else {
                bookView.binding.statusIcon.setVisibility(View.GONE);
            }
            boolean reserved = false;
            // A linear scan compares each reserved id with the book id using equals. It keeps
            // going after a match, and duplicate ids change nothing. For example, reserved ["12",
            // "40"] with book id "40" marks the book as reserved.
            if (reserveIds != null && reserveIds.size() > 0) {
                for (int i = 0; i < reserveIds.size(); i++) {
                    if (reserveIds.get(i).equals(info.getBookId())) {
                        reserved = true;
                    }
                }
            }
            // Reserved books show store_reserved with the reserved background and a disabled
            // countText. Others show store_reserve with the reserve background and an enabled
            // countText. Both branches set all four properties, so a recycled cell never mixes the
            // two states.
            if (reserved) {
                bookView.binding.countText.setText(bookView.getContext().getString(R.string.store_reserved));
                bookView.binding.countText.setTextColor(Color.parseColor("#334D2B3C"));
                bookView.binding.countText.setBackgroundResource(R.drawable.store_reserved_bg);
                bookView.binding.countText.setEnabled(false);
            } else {
                bookView.binding.countText.setText(bookView.getContext().getString(R.string.store_reserve));
                bookView.binding.countText.setTextColor(Color.parseColor("#FFFFFF"));
                bookView.binding.countText.setBackgroundResource(R.drawable.store_reserve_bg);
                bookView.binding.countText.setEnabled(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, with no cap.
        return items.size();
    }

    /**
     * Keeps the cell cast to StoreHReserveItemBookView; the constructor cast throws for any other
     * view class.
     */
    public static class DzRecordViewHolder extends RecyclerView.ViewHolder {
        public StoreHReserveItemBookView bookView;

        public DzRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            bookView = (StoreHReserveItemBookView) itemView;
        }
    }
}
