/*
 * Supplies StoreHUpdateItemBookView cells for a row of store books. Size, spacing, title, section
 * and subtitle values are built into each cell at creation. On every bind, the column's tracking
 * fields, the item, its position and the shared list are copied onto the cell. A non-null entry
 * then gets its cell and cover sized, its cover loaded, and its name, badge and first label set.
 * Last comes either the VIP icon with the subtitle hidden, or the update-cycle subtitle.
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
import com.obvenor.gostory.view.store.StoreHUpdateItemBookView;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.UnityBridgeUtils;

public class StoreHUpdateBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
    public int spacing;
    // Tracking values of the column, set by StoreAdapter on each bind of the row.
    public String pageName, sourceId, columnId, columnName, sourceFrom, extraInfo;
    public int columnPosition;

    /**
     * itemWidth, itemHeight and spacing are only passed to new cells; the bind sizes from the
     * cell's own imageWidth and imageHeight.
     */
    public StoreHUpdateBookAdapter(Context context, String title, int itemWidth, int itemHeight, int spacing) {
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
        // sectionId, sectionName, sourceTag and subtitle are read only here, so later changes
        // reach only cells built afterwards.
        return new DzRecordViewHolder(new StoreHUpdateItemBookView(context, itemWidth, this.title, sectionId, sectionName, sourceTag, subtitle, itemHeight, spacing));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreHUpdateItemBookView bookView = ((DzRecordViewHolder) holder).bookView;
        StoreItemInfo info = bookView.bookInfo = items.get(position);
        bookView.books = items;
        bookView.position = position;
        // The column's tracking values are reapplied on every bind, so changes reach rows as they
        // rebind.
        bookView.moduleName = pageName;
        bookView.pageName = sourceTag;
        bookView.sectionName = sourceId;
        bookView.sourceId = columnId;
        bookView.listStyle = columnName;
        bookView.columnId = columnPosition;
        bookView.refId = module;
        bookView.extraInfo = extraInfo;
        bookView.sourceTag = sourceFrom;
        // A null entry leaves the sizes, images and text from the previous bind in place; only the
        // tracking fields above are refreshed.
        if (info != null) {
            // The cell is imageWidth wide, with wrap-content height and an 11dp gap to its right;
            // the cover is imageWidth by imageHeight.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bookView.imageWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dip2px(bookView.getContext(), 11);
            bookView.setLayoutParams(params);
            bookView.binding.bookImage.setLayoutParams(new RelativeLayout.LayoutParams(bookView.imageWidth, bookView.imageHeight));
            AppUtils.loadImage(bookView.getContext(), info.getCover(), bookView.binding.bookImage);
            UnityBridgeUtils.setTextSafely(bookView.binding.title, info.getBookName());
            // The badge depends on the age grade and the sales type
            boolean adultGrade = !TextUtils.isEmpty(info.grade) && (info.grade.equals("PLUS17") || info.grade.equals("PLUS18"));
            boolean salesBadge = info.salesType == 1 || info.salesType == 2;
            // For example, grade "PLUS18" with salesType 1 shows store_badge_adult_sale, grade
            // "PLUS17" with salesType 0 shows store_badge_adult, and an empty grade with salesType
            // 0 hides the badge.
            if (adultGrade && salesBadge) {
                bookView.binding.badge.setImageResource(R.drawable.store_badge_adult_sale);
                bookView.binding.badge.setVisibility(View.VISIBLE);
            } else if (adultGrade) {
                bookView.binding.badge.setImageResource(R.drawable.store_badge_adult);
                bookView.binding.badge.setVisibility(View.VISIBLE);
            } else if (salesBadge) {
                bookView.binding.badge.setImageResource(R.drawable.store_badge_sale);
                bookView.binding.badge.setVisibility(View.VISIBLE);
            } else {
                bookView.binding.badge.setVisibility(View.GONE);
            }
            if (info.getLabels() != null && info.getLabels().size() > 0) {
                UnityBridgeUtils.setTextSafely(bookView.binding.label, info.getLabels().get(0));
            } else {
                // The label is cleared rather than hidden, so a recycled cell never keeps the old
                // label.
                bookView.binding.label.setText("");
            }
            // The VIP case also hides the subtitle, so a recycled cell never shows an old update
            // cycle next to the VIP icon.
            if (info.vipExclusive == 1) {
                bookView.binding.icon.setVisibility(View.VISIBLE);
                bookView.binding.subtitle.setVisibility(View.GONE);
            } else {
                bookView.binding.icon.setVisibility(View.GONE);
                // A null value and "" both hide the subtitle; only a non-empty update cycle is
                // shown.
                if (info.getUpdateCycle() != null && !info.getUpdateCycle().equals("")) {
                    UnityBridgeUtils.setTextSafely(bookView.binding.subtitle, info.getUpdateCycle());
                    bookView.binding.subtitle.setVisibility(View.VISIBLE);
                } else {
                    bookView.binding.subtitle.setVisibility(View.GONE);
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
     * Keeps the cell cast to StoreHUpdateItemBookView; the constructor cast throws for any other
     * view class.
     */
    public static class DzRecordViewHolder extends RecyclerView.ViewHolder {
        public StoreHUpdateItemBookView bookView;

        public DzRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            bookView = (StoreHUpdateItemBookView) itemView;
        }
    }
}
