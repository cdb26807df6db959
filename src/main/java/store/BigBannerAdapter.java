/*
 * Supplies the pages of the pager banner in BigBannerComponent. Each page is a plain ImageView
 * that fills its parent and is center-cropped, and binding loads that entry's image into it with
 * Glide. The page count is the size of the items list, which is empty until it is filled.
 */
package store;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.BigBannerComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pages of the pager banner in BigBannerComponent, one full-size image per entry.
 */
public class BigBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BigBannerComponent component;
    /**
     * Public and mutable; the adapter reads it on every count and bind, so changes appear only
     * after a notify call.
     */
    public List<StoreItemInfo> items = new ArrayList<>();

    public BigBannerAdapter(BigBannerComponent component) {
        this.component = component;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Glide.with(view) ties the load to that view's lifecycle. A rebind replaces any earlier
        // pending load into the same ImageView, so a recycled page never shows a stale image.
        Glide.with(holder.itemView).load(items.get(position).getImage()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
