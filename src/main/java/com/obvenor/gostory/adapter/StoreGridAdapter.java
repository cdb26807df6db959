/*
 * Fills BookTVerticalItemView cells for a grid of store books and shows at most six entries from
 * items. The context, title and item size are fixed in the constructor. storyType, source, channel
 * and module are read when a cell is created. pageName, sourceTag and sourceId are copied onto the
 * cell on every bind. Each bind then sets the cover, the name, the first label, a badge chosen
 * from grade and salesType, and either the VIP icon or the update-cycle text.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.BookTVerticalItemView;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.UnityBridgeUtils;

public class StoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. getItemCount caps the count at six, so entries past index 5 are never bound.
     */
    public List<StoreItemInfo> items;
    public Context context;
    public int storyType;
    public String title = "";
    public String sectionId;
    public String sectionName;
    public String tabName;
    public String source;
    public String channel;
    public String module;
    /**
     * Both values are only passed to each new cell; the bind sizes the cover from the cell's own
     * columnIndex and itemIndex fields.
     */
    public int itemWidth;
    public int itemHeight;
    // Tracking values of the column, set by StoreAdapter on each bind of the grid.
    public String columnId, columnName, pageName, sourceTag, sourceId, sourceFrom;
    public int columnPosition;

    public StoreGridAdapter(Context context, String title, int itemWidth, int itemHeight) {
        this.context = context;
        this.title = title;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // storyType, source, channel and module are read here, so they must be set before the
        // first cell is created; later changes never reach cells that already exist.
        return new RecordViewHolder(new BookTVerticalItemView(context, storyType, this.title, source, channel, module, itemWidth, itemHeight));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookTVerticalItemView bookView = ((RecordViewHolder) holder).bookView;
        bookView.items = items;
        // The entry is stored on the cell before the null check, so a null entry replaces
        // bookView.item but leaves the old cover and text on screen.
        StoreItemInfo info = bookView.item = items.get(position);
        bookView.position = position;
        bookView.sourcePage = pageName;
        bookView.sourceModule = sourceTag;
        bookView.sourceId = sourceId;
        if (info != null) {
            // The cover is bookView.columnIndex wide and bookView.itemIndex high.
            bookView.binding.bookImage.setLayoutParams(new FrameLayout.LayoutParams(bookView.columnIndex, bookView.itemIndex));
            AppUtils.loadImage(bookView.getContext(), info.getCover(), bookView.binding.bookImage);
            UnityBridgeUtils.setTextSafely(bookView.binding.title, info.getBookName());
            if (info.getLabels() != null && info.getLabels().size() > 0) {
                UnityBridgeUtils.setTextSafely(bookView.binding.label, info.getLabels().get(0));
            } else {
                // The label is cleared rather than hidden, so a recycled cell never shows the
                // previous book's label.
                bookView.binding.label.setText("");
            }
            // The badge depends on the age grade and the sales type
            boolean adultGrade = !TextUtils.isEmpty(info.grade) && (info.grade.equals("PLUS17") || info.grade.equals("PLUS18"));
            boolean salesBadge = info.salesType == 1 || info.salesType == 2;
            // Worked cases: grade "PLUS18" with salesType 2 gives store_badge_adult_sale, "PLUS18"
            // with salesType 0 gives store_badge_adult, a null grade with salesType 1 gives
            // store_badge_sale, and "PLUS12" with salesType 3 hides the badge.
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
            // For VIP entries only the icon is set and the subtitle keeps its state. Other entries
            // hide the icon and show the update cycle only when it is non-empty.
            if (info.vipExclusive == 1) {
                bookView.binding.icon.setVisibility(View.VISIBLE);
            } else {
                bookView.binding.icon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getUpdateCycle())) {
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
        // Caps the grid at six cells: nine items give six, four items give four, and an empty list
        // gives none.
        return Math.min(6,items.size());
    }

    /**
     * Keeps the cell cast to BookTVerticalItemView; the constructor cast throws for any other view
     * class.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public BookTVerticalItemView bookView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            bookView = (BookTVerticalItemView) itemView;
        }
    }
}
