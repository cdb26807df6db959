/*
 * Fills a horizontal row of store book cards, each a StoreItemImageView held by
 * DzRecordViewHolder. The category and source ids are handed to each view when it is created. The
 * column's tracking values, the shared book list and the row position are copied onto the view at
 * every bind. Binding then loads the cover, sets the title and first label, and picks a corner
 * badge from the book's age grade and sales type.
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
import com.obvenor.gostory.view.AdapterImageView;
import com.obvenor.gostory.view.store.StoreItemImageView;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.ImageLoader;
import app.core.UnityBridgeUtils;

public class StoreImageHAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<StoreItemInfo> items;
    public String keyword;
    public String channel;
    public String tag;
    /**
     * Read only in onCreateViewHolder, so they must be set before the first views are built. Later
     * changes never reach views that already exist and are being recycled.
     */
    public String categoryId, sourceId, sourceName;
    public int itemType;
    // Tracking values of the column, set on each bind of the row (StoreViewHolder.bindImageColumn).
    public String moduleName, pageName, sectionName, columnId, columnName, extraInfo;
    public int colCount;

    public StoreImageHAdapter(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same view type, so any created view can be recycled for any
        // book.
        return new DzRecordViewHolder(new StoreItemImageView(this.context, itemType, categoryId, sourceId, sourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DzRecordViewHolder h = (DzRecordViewHolder) holder;
        StoreItemImageView view = h.imageView;
        view.books = items;
        view.moduleName = moduleName;
        view.pageName = pageName;
        view.sectionName = sectionName;
        // The values are passed under other names: columnId becomes refId, columnName becomes
        // sourceId and colCount becomes columnId.
        view.refId = columnId;
        view.sourceId = columnName;
        view.columnId = colCount;
        view.extraInfo = extraInfo;
        view.bookInfo = items.get(position);
        view.position = position;
        // The 11 dp right margin is reapplied on each bind and spaces each cover from the next
        // card in the row.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.binding.adapterImage.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dip2px(view.getContext(), 11);
        view.binding.adapterImage.setLayoutParams(layoutParams);
        Context viewContext = view.getContext();
        String image = view.bookInfo.getImage();
        AdapterImageView cover = view.binding.adapterImage;
        // The load is skipped when AppUtils.isValidContext rejects the view's context; the cover
        // then keeps whatever it showed before.
        if (AppUtils.isValidContext(viewContext)) {
            ImageLoader.with(viewContext).loadUrl(image, cover, null);
        }
        UnityBridgeUtils.setTextSafely(view.binding.title, view.bookInfo.getName());
        // Mark: age grade and/or sales type
        boolean adult = !TextUtils.isEmpty(view.bookInfo.grade)
                && (view.bookInfo.grade.equals("PLUS17") || view.bookInfo.grade.equals("PLUS18"));
        int salesType = view.bookInfo.salesType;
        boolean onSale = salesType == 1 || salesType == 2;
        // There are four cases. An adult grade (PLUS17 or PLUS18) with salesType 1 or 2 shows the
        // combined badge, and an adult grade alone shows the adult badge. A book with neither
        // hides the badge, and a book on sale alone shows the sale badge. For example, grade
        // "PLUS18" with salesType 0 gives the adult badge.
        if (adult && onSale) {
            view.binding.image.setImageResource(R.drawable.store_badge_adult_sale);
            view.binding.image.setVisibility(View.VISIBLE);
        } else if (adult) {
            view.binding.image.setImageResource(R.drawable.store_badge_adult);
            view.binding.image.setVisibility(View.VISIBLE);
        } else if (!onSale) {
            view.binding.image.setVisibility(View.GONE);
        } else {
            view.binding.image.setImageResource(R.drawable.store_badge_sale);
            view.binding.image.setVisibility(View.VISIBLE);
        }
        // Only the first label is shown. With no labels the subtitle is set to empty, so a
        // recycled view does not keep a previous book's label.
        if (view.bookInfo.getLabels() != null && view.bookInfo.getLabels().size() > 0) {
            UnityBridgeUtils.setTextSafely(view.binding.subtitle, view.bookInfo.getLabels().get(0));
        } else {
            view.binding.subtitle.setText("");
        }
    }

    public static class DzRecordViewHolder extends RecyclerView.ViewHolder {

        public StoreItemImageView imageView;

        public DzRecordViewHolder(View itemView) {
            super(itemView);
            imageView = (StoreItemImageView) itemView;
        }
    }
}
