/*
 * Shows reading-history books as cards with cover, title, read progress, time since last read, and
 * sale, VIP and dimmed states. State lives on each ReadHistoryItem (isChecked, isLightStatus), so
 * the bulk setters change the items and then redraw every row. displayMode 2 turns on the check
 * boxes for edit mode. Each holder passes itself to its check, click and long-click listener
 * objects, which read the item and position the holder stored at bind time.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UnityBridgeUtils;
import app.device.DensityUtils;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.ReadHistoryItem;
import com.obvenor.gostory.view.history.ReadHistoryView;

import callback.BooleanCallback;
import callback.EditModeListener;

import java.util.ArrayList;
import java.util.List;

import ui.shelf.ReadHistoryCheckHolder;
import listeners.ReadHistoryClickListener;
import listeners.ReadHistoryLongClickListener;

public class ReadHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ReadHistoryItem> items = new ArrayList<>();
    public BooleanCallback actionListener;
    public EditModeListener checkedListener;
    public OnHistoryActionListener actionCallback;
    public OnHistoryCheckedListener checkCallback;
    /**
     * Card size in pixels, copied into each item view at creation; binding sizes the card, cover
     * container and cover image from the view's copy.
     */
    public int itemWidth;
    public int itemHeight;
    // 2 means edit mode, where the check box is shown
    public int displayMode = 1;

    public ReadHistoryAdapter(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /**
     * Returns a new list of the checked items, which may be empty, but returns null when items
     * itself is empty, so callers must handle both results.
     */
    public List<ReadHistoryItem> getCheckedItems() {
        if (!AppUtils.isListEmpty(items)) {
            List<ReadHistoryItem> checkedItems = new ArrayList<>();
            for (ReadHistoryItem item : items) {
                if (item.isChecked) {
                    checkedItems.add(item);
                }
            }
            return checkedItems;
        }
        return null;
    }

    /**
     * Sets the dimming flag on each item and redraws all rows; with an empty list it only triggers
     * the redraw.
     */
    public void setAllLightStatus(boolean isLightStatus) {
        if (!AppUtils.isListEmpty(items)) {
            for (ReadHistoryItem item : items) {
                item.isLightStatus = isLightStatus;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks all items checked or unchecked, then redraws, in the same way as setAllLightStatus.
     */
    public void setAllChecked(boolean isAllChecked) {
        if (!AppUtils.isListEmpty(items)) {
            for (ReadHistoryItem item : items) {
                item.isChecked = isAllChecked;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        ReadHistoryItem item = items.get(position);
        // A null entry returns before the holder's item and position are updated.
        if (item == null) {
            return;
        }

        // The listeners attached in the holder constructor read these two fields, so they must be
        // refreshed on every bind.
        viewHolder.item = item;
        viewHolder.position = position;
        ReadHistoryView historyView = viewHolder.historyView;
        boolean isShowCheckbox = displayMode == 2;

        // New layout params are made on each bind. Every card gets a 12dp right margin, and only
        // position 0 gets a 16dp left margin, so a recycled view bound away from the first slot
        // has no left margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(historyView.itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(historyView.getContext(), 12);
        if (position == 0) {
            params.leftMargin = DensityUtils.dpToPx(historyView.getContext(), 16);
        }
        historyView.setLayoutParams(params);
        historyView.binding.coverContainer.setLayoutParams(
                new LinearLayout.LayoutParams(historyView.itemWidth, historyView.itemHeight));
        historyView.binding.ivCover.setLayoutParams(
                new RelativeLayout.LayoutParams(historyView.itemWidth, historyView.itemHeight));
        UnityBridgeUtils.setTextSafely(historyView.binding.tvBookName, item.bookName);
        // The card's selected state follows the item's isChecked flag and is set again on every
        // bind.
        historyView.setSelected(item.isChecked);
        if (isShowCheckbox) {
            historyView.binding.checkBox.setVisibility(View.VISIBLE);
        } else {
            historyView.binding.checkBox.setVisibility(View.GONE);
        }

        // Progress is index over chapterCount as a rounded percentage, capped at 100. For example,
        // index 3 of 8 gives 37.5, which rounds to 38. It is 0 when either value is 0 or less.
        int read = 100;
        if (item.index > 0 && item.chapterCount > 0) {
            read = Math.round(item.index * 100f / item.chapterCount);
            if (read > 100) {
                read = 100;
            }
        } else {
            read = 0;
        }
        historyView.binding.progressBar.setProgress(read);

        // Time elapsed since the book was last read
        TextView timeView = historyView.binding.tvTime;
        Context context = historyView.getContext();
        // Elapsed milliseconds are checked against fixed units in turn: years of 360 days, months
        // of 30 days, weeks of 7 days, then days, hours, minutes and seconds. The first unit with
        // a count above zero is used, with the singular string when the count is 1. For example,
        // 10 days gives 0 years and 0 months, then 1 week, so the singular week text; 45 days
        // gives 1 month.
        long elapsed = System.currentTimeMillis() - item.utime;
        long years = elapsed / 31104000000L;
        String timeText;
        if (years > 0L) {
            timeText = years == 1L ? context.getString(R.string.history_ago_year)
                    : String.format(context.getString(R.string.history_ago_years), years);
        } else {
            long months = elapsed / 2592000000L;
            if (months > 0L) {
                timeText = months == 1L ? context.getString(R.string.history_ago_month)
                        : String.format(context.getString(R.string.history_ago_months), months);
            } else {
                long days = elapsed / 86400000L;
                if (days >= 7L) {
                    long weeks = days / 7L;
                    timeText = weeks == 1L ? context.getString(R.string.history_ago_week)
                            : String.format(context.getString(R.string.history_ago_weeks), weeks);
                } else if (days > 0L) {
                    timeText = days == 1L ? context.getString(R.string.history_ago_day)
                            : String.format(context.getString(R.string.history_ago_days), days);
                } else {
                    long hours = elapsed / 3600000L;
                    if (hours > 0L) {
                        timeText = hours == 1L ? context.getString(R.string.history_ago_hour)
                                : String.format(context.getString(R.string.history_ago_hours), hours);
                    } else {
                        long minutes = elapsed / 60000L;
                        if (minutes > 0L) {
                            timeText = minutes == 1L ? context.getString(R.string.history_ago_minute)
                                    : String.format(context.getString(R.string.history_ago_minutes), minutes);
                        } else {
                            // Less than one second ends here as "just now". So does a negative
                            // elapsed time, when utime is ahead of the device clock, because every
                            // larger count is then zero or below.
                            long seconds = elapsed / 1000L;
                            timeText = seconds > 0L
                                    ? seconds == 1L ? context.getString(R.string.history_ago_second)
                                    : String.format(context.getString(R.string.history_ago_seconds), seconds) : "just now";
                        }
                    }
                }
            }
        }
        timeView.setText(timeText);

        AppUtils.loadImage(historyView.getContext(), item.cover, historyView.binding.ivCover);
        // The sale tag shows only for salesType 1 or 2.
        if (item.salesType != 1 && item.salesType != 2) {
            historyView.binding.ivSaleTag.setVisibility(View.GONE);
        } else {
            historyView.binding.ivSaleTag.setVisibility(View.VISIBLE);
        }
        // When the item is not light, the mask overlay is shown and the title turns paler; the
        // time color is the same in both branches.
        if (item.isLightStatus) {
            historyView.binding.maskView.setVisibility(View.GONE);
            historyView.binding.tvBookName.setTextColor(Color.parseColor("#4D2B3C"));
            historyView.binding.tvTime.setTextColor(Color.parseColor("#994D2B3C"));
        } else {
            historyView.binding.maskView.setVisibility(View.VISIBLE);
            historyView.binding.tvBookName.setTextColor(Color.parseColor("#CAB6C0"));
            historyView.binding.tvTime.setTextColor(Color.parseColor("#994D2B3C"));
        }
        if (item.vipExclusive == 1) {
            historyView.binding.ivVip.setVisibility(View.VISIBLE);
        } else {
            historyView.binding.ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created in code with a null attribute set; the size fields are copied before the holder
        // attaches its listeners.
        ReadHistoryView itemView = new ReadHistoryView(parent.getContext(), null);
        itemView.itemWidth = itemWidth;
        itemView.itemHeight = itemHeight;
        return new ListViewHolder(itemView);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the owning adapter, so the listener classes can reach the adapter's fields
         * and callbacks through the holder.
         */
        public final ReadHistoryAdapter adapter = ReadHistoryAdapter.this;
        public ReadHistoryItem item;
        public int position;
        public ReadHistoryView historyView;

        public ListViewHolder(View itemView) {
            super(itemView);
            historyView = (ReadHistoryView) itemView;
            // Each listener gets the holder, not the item, so it sees whatever was bound to the
            // holder most recently.
            historyView.setOnCheckedChangeListener(new ReadHistoryCheckHolder(this));
            historyView.setOnClickListener(new ReadHistoryClickListener(this));
            historyView.setOnLongClickListener(new ReadHistoryLongClickListener(this));
        }
    }

    public interface OnHistoryActionListener {
        void onItemClick(ReadHistoryItem item);
    }

    public interface OnHistoryCheckedListener {
    }

}
