/*
 * Supplies StoreHItemBookView cells for a row of store books. Size, spacing, title, section and
 * subtitle values are built into each cell when onCreateViewHolder makes it. On every bind, the
 * column's tracking fields are copied onto the cell together with the item, its position and the
 * shared list. A bind of a non-null entry then sizes the cell and its cover, loads the cover, and
 * sets the name, badge, first label and either the VIP icon or the update-cycle text.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreHItemBookView;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.UnityBridgeUtils;

public class StoreHBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is shared by reference with every bound cell through itemList.
     */
    public List<StoreItemInfo> items;
    public Context context;
    public String title = "";
    public int itemHeight;
    public int itemWidth;
    public String sectionId;
    public String sectionName;
    public String tabName;
    public String module;
    public String channel;
    public String sourceTag;
    public String subtitle = "";
    /**
     * Passed, with itemWidth and itemHeight, to each new cell; none of the three is read during
     * bind.
     */
    public int spacing;
    // Tracking values of the column, set on each bind of the row (StoreViewHolder.bindBookColumn).
    public String moduleName, pageName, columnId, columnName, refId, extraInfo;
    /**
     * Copied onto each bound cell's rowIndex field.
     */
    public int colWidth;

    public StoreHBookAdapter(Context context, String title, int itemWidth, int itemHeight, int spacing) {
        this.context = context;
        this.title = title;
        items = new ArrayList<>();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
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
        // sectionId, sectionName, sourceTag and subtitle are read at creation, so values set later
        // reach only cells built afterwards.
        return new DzRecordViewHolder(new StoreHItemBookView(context, itemWidth, this.title, sectionId, sectionName, sourceTag, subtitle, itemHeight, spacing));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreHItemBookView bookView = ((DzRecordViewHolder) holder).bookView;
        StoreItemInfo info = bookView.itemInfo = items.get(position);
        bookView.itemList = items;
        bookView.itemPosition = position;
        // The column's tracking values are reapplied on every bind.
        bookView.moduleName = moduleName;
        // The values change names on the way across: pageName goes to sectionName, sectionName to
        // sectionId, columnId to moduleId, columnName to moduleLabel, colWidth to rowIndex and
        // refId to listType.
        bookView.sectionName = pageName;
        bookView.sectionId = sectionName;
        bookView.moduleId = columnId;
        bookView.moduleLabel = columnName;
        bookView.rowIndex = colWidth;
        bookView.listType = refId;
        bookView.extraInfo = extraInfo;
        // A null entry stops after the tracking fields, so the cell keeps the previous book's
        // cover and text.
        if (info != null) {
            // The cell is bookView.columnIndex wide, with wrap-content height and an 11dp right
            // margin; the cover is columnIndex wide and columnTotal high.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bookView.columnIndex, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dip2px(bookView.getContext(), 11);
            bookView.setLayoutParams(params);
            bookView.binding.bookCover.setLayoutParams(new RelativeLayout.LayoutParams(bookView.columnIndex, bookView.columnTotal));
            AppUtils.loadImage(bookView.getContext(), info.getCover(), bookView.binding.bookCover);
            UnityBridgeUtils.setTextSafely(bookView.binding.titleText, info.getBookName());
            // The badge depends on the age grade and the sales type
            boolean adultGrade = !TextUtils.isEmpty(info.grade) && (info.grade.equals("PLUS17") || info.grade.equals("PLUS18"));
            boolean salesBadge = info.salesType == 1 || info.salesType == 2;
            // For example, grade "PLUS17" with salesType 2 shows store_badge_adult_sale, a null
            // grade with salesType 1 shows store_badge_sale, and salesType 3 without an adult
            // grade hides the badge.
            if (adultGrade && salesBadge) {
                bookView.binding.badgeImage.setImageResource(R.drawable.store_badge_adult_sale);
                bookView.binding.badgeImage.setVisibility(View.VISIBLE);
            } else if (adultGrade) {
                bookView.binding.badgeImage.setImageResource(R.drawable.store_badge_adult);
                bookView.binding.badgeImage.setVisibility(View.VISIBLE);
            } else if (salesBadge) {
                bookView.binding.badgeImage.setImageResource(R.drawable.store_badge_sale);
                bookView.binding.badgeImage.setVisibility(View.VISIBLE);
            } else {
                bookView.binding.badgeImage.setVisibility(View.GONE);
            }
            if (info.getLabels() != null && info.getLabels().size() > 0) {
                UnityBridgeUtils.setTextSafely(bookView.binding.authorText, info.getLabels().get(0));
            } else {
                // The author text is cleared rather than hidden, so a recycled cell never keeps
                // the old label.
                bookView.binding.authorText.setText("");
            }
            // VIP entries set only the icon and leave countText as it was. Other entries hide the
            // icon and show the update cycle only when it is non-empty.
            if (info.vipExclusive == 1) {
                bookView.binding.statusIcon.setVisibility(View.VISIBLE);
            } else {
                bookView.binding.statusIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getUpdateCycle())) {
                    UnityBridgeUtils.setTextSafely(bookView.binding.countText, info.getUpdateCycle());
                    bookView.binding.countText.setVisibility(View.VISIBLE);
                } else {
                    bookView.binding.countText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, with no cap.
        return items.size();
    }

    /**
     * Keeps the cell cast to StoreHItemBookView; the constructor cast throws for any other view
     * class.
     */
    public static class DzRecordViewHolder extends RecyclerView.ViewHolder {
        public StoreHItemBookView bookView;

        public DzRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            bookView = (StoreHItemBookView) itemView;
        }
    }
}
