/*
 * Binds a list of StoreItemInfo entries into StoreColumnDetailItemView cells: each bind sizes the
 * cover from the screen width, loads the second cover and fills in the name, up to two labels and
 * a VIP arrow. The column id, title and type given to the constructor are copied into each holder
 * when it is created. On every bind they are pushed onto the cell together with the item, its
 * index and the shared items list. The public items list is read as it stands on every bind and
 * count call.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreColumnDetailItemView;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.UnityBridgeUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Extends the raw RecyclerView.Adapter type, so onCreateViewHolder returns the base ViewHolder and
 * onBindViewHolder casts it back to ColumnDetailViewHolder.
 */
public class StoreColumnDetailAdapter extends RecyclerView.Adapter {

    /**
     * Backing list: getItemCount returns its size, and each bound cell receives this same list
     * reference as itemList.
     */
    public List<StoreItemInfo> items = new ArrayList<>();
    /**
     * createItemHolder reads these three fields each time it runs, so a change reaches only
     * holders created after it; existing holders keep their old values.
     */
    public int columnId;
    public String columnTitle;
    public int columnType;

    public StoreColumnDetailAdapter(int columnId, String columnTitle, int columnType) {
        super();
        this.columnId = columnId;
        this.columnTitle = columnTitle;
        this.columnType = columnType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent);
    }

    /**
     * Every holder gets a fresh StoreColumnDetailItemView and viewType is ignored, so the adapter
     * has a single cell type.
     */
    @NonNull
    public ColumnDetailViewHolder createItemHolder(@NonNull ViewGroup parent) {
        return new ColumnDetailViewHolder(new StoreColumnDetailItemView(parent.getContext()), columnId, columnTitle, columnType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only way holders are built here.
        ColumnDetailViewHolder viewHolder = (ColumnDetailViewHolder) holder;
        StoreItemInfo info = items.get(position);
        // A null entry skips every view update but still falls through to the position tag below.
        if (info != null) {
            StoreColumnDetailItemView detailView = viewHolder.detailView;
            detailView.itemInfo = info;
            detailView.itemList = items;
            detailView.itemIndex = position;
            detailView.moduleIndex = viewHolder.columnId;
            detailView.moduleName = viewHolder.columnTitle;
            detailView.rowIndex = viewHolder.columnType;
            // Two covers per row with three 16dp gaps; height follows the cover aspect ratio
            double coverHeight = (AppUtils.getScreenWidth() - DensityUtils.dip2px(detailView.getContext(), 16) * 3) / 2 / 0.863;
            // The cast means the cover must sit in a ConstraintLayout, and only its height is
            // changed. For example, a 1080px screen with 16dp = 48px gives (1080 − 144) / 2 = 468,
            // and 468 / 0.863 ≈ 542.3, which is truncated to a height of 542px.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailView.binding.iconImage.getLayoutParams();
            layoutParams.height = (int) coverHeight;
            detailView.binding.iconImage.setLayoutParams(layoutParams);
            // Glide center-crops the cover, rounds its corners by 8dp and uses the same drawable
            // while loading and on failure.
            Glide.with(detailView.getContext()).load(info.getBookSecondCover())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(detailView.getContext(), 8))))
                    .placeholder(R.drawable.store_column_detail_placeholder).error(R.drawable.store_column_detail_placeholder).into(detailView.binding.iconImage);
            // One label is shown as it is. With two or more, only the first two are shown, joined
            // by a middle dot: ["Romance", "CEO", "Drama"] gives "Romance · CEO". The divider is
            // shown or hidden together with the text.
            if (info.getLabels() != null && info.getLabels().size() > 0) {
                if (info.getLabels().size() == 1) {
                    UnityBridgeUtils.setTextSafely(detailView.binding.valueText, info.getLabels().get(0));
                } else {
                    UnityBridgeUtils.setTextSafely(detailView.binding.valueText, info.getLabels().get(0) + " \u00b7 " + info.getLabels().get(1));
                }
                detailView.binding.valueText.setVisibility(View.VISIBLE);
                detailView.binding.divider.setVisibility(View.VISIBLE);
            } else {
                detailView.binding.valueText.setVisibility(View.GONE);
                detailView.binding.divider.setVisibility(View.GONE);
            }
            // Only the value 1 shows the arrow. Any other value hides it, which also resets a
            // recycled cell.
            if (info.vipExclusive == 1) {
                detailView.binding.arrowImage.setVisibility(View.VISIBLE);
            } else {
                detailView.binding.arrowImage.setVisibility(View.GONE);
            }
            UnityBridgeUtils.setTextSafely(detailView.binding.nameText, info.getBookName());
            // trackClick("1") runs on every bind of a non-null entry, so it runs again whenever
            // the same position is rebound.
            detailView.trackClick("1");
        }
        // The position is stored as the item view's tag even when the entry is null.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the cell already cast to StoreColumnDetailItemView, plus the column values from
     * creation time; the cast in the constructor throws for any other view class.
     */
    public static class ColumnDetailViewHolder extends RecyclerView.ViewHolder {
        public StoreColumnDetailItemView detailView;
        public int columnId;
        public String columnTitle;
        public int columnType;

        public ColumnDetailViewHolder(@NonNull View itemView, int columnId, String columnTitle, int columnType) {
            super(itemView);
            detailView = (StoreColumnDetailItemView) itemView;
            this.columnId = columnId;
            this.columnTitle = columnTitle;
            this.columnType = columnType;
        }
    }
}
