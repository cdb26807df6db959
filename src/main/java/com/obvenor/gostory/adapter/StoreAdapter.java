/*
 * Renders a store page as a RecyclerView of StoreColumn entries, where each column's view type
 * picks the component built in createViewHolder and the branch that fills it in onBindViewHolder.
 * ListAdapter diffs submitted lists with StoreDiffCallback. Most branches copy pageName,
 * sourceTag, sourceId and the column position into a component or its inner adapter, then replace
 * that adapter's items with the column's. Banner components are also tracked in banners across
 * create, bind and recycle, so setBannerAutoLoop can switch every listed carousel on or off at
 * once.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.BigBannerComponent2;
import com.obvenor.gostory.view.store.BookGridComponent;
import com.obvenor.gostory.view.store.StoreColumnVip;
import com.obvenor.gostory.view.store.StoreHBookComponent;
import com.obvenor.gostory.view.store.StoreHReserveBookComponent;
import com.obvenor.gostory.view.store.StoreHUpdateBookComponent;
import com.obvenor.gostory.view.store.StoreImageHComponent;
import com.obvenor.gostory.view.store.StoreVIPComponent;
import com.obvenor.gostory.view.store.StoreViewHolder;

import app.download.AppUtils;

import app.device.DensityUtils;

import app.core.UnityBridgeUtils;

import java.util.ArrayList;
import java.util.List;

import store.BannerPageChangeListener;
import store.PlayerCompleteHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class StoreAdapter extends ListAdapter {

    public String pageName;
    public String sourceTag;
    public String sourceId;
    public Context context;
    public List<String> columnNames;
    /**
     * Books the user has reserved, from the store result; reserve rows show them as reserved.
     */
    public List<String> bookIds;

    public StoreAdapter(Context context, String pageName, String sourceTag, String sourceId) {
        super(new StoreDiffCallback());
        this.context = context;
        this.pageName = pageName;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        columnNames = new ArrayList<>();
    }

    /**
     * Banner components currently in use; a component is dropped when its holder is recycled and
     * added back when it is bound again.
     */
    public List<BigBannerComponent2> banners = new ArrayList<>();

    /**
     * Example: a banner whose column has carouselGap 3 loops every 3000 ms with a 400 ms page
     * scroll and is started. With autoLoop false, or a gap of 0 or less, only the auto-loop flag
     * is cleared. Nothing happens when the list is empty.
     */
    public void setBannerAutoLoop(boolean autoLoop) {
        if (AppUtils.isListEmpty(banners)) return;
        for (int i = 0; i < banners.size(); i++) {
            BigBannerComponent2 component = banners.get(i);
            if (autoLoop && component.column.getCarouselGap() > 0) {
                component.binding.banner
                        .setLoopTime(component.column.getCarouselGap() * 1000)
                        .setScrollTime(400)
                        .isAutoLoop(true);
                component.binding.banner.start();
            } else {
                component.binding.banner.isAutoLoop(false);
            }
        }
    }

    /**
     * Types 2 and 10 share StoreHBookComponent, and types 4 and 11 share StoreImageHComponent,
     * though type 11 uses the constructor without a type argument. Any type without a branch
     * returns null, so each type a column reports needs a branch here.
     */
    public StoreViewHolder createViewHolder(int type) {
        StoreViewHolder holder = null;
        if (type == 2) {
            holder = new StoreViewHolder(new StoreHBookComponent(context, "sc", type));
        } else if (type == 10) {
            holder = new StoreViewHolder(new StoreHBookComponent(context, "sc", type));
        } else if (type == 4) {
            holder = new StoreViewHolder(new StoreImageHComponent(context, type));
        } else if (type == 11) {
            holder = new StoreViewHolder(new StoreImageHComponent(context));
        } else if (type == 7) {
            holder = new StoreViewHolder(new BookGridComponent(context, "sc"));
        } else if (type == 14) {//banner组件
            // Registered at creation so setBannerAutoLoop reaches it even before its first bind.
            BigBannerComponent2 bannerComponent2 = new BigBannerComponent2(context);
            banners.add(bannerComponent2);
            holder = new StoreViewHolder(bannerComponent2);
        } else if (type == 17) {
            holder = new StoreViewHolder(new StoreHReserveBookComponent(context, "sc", type));
        } else if (type == 18) {
            holder = new StoreViewHolder(new StoreHUpdateBookComponent(context, "sc", type));
        } else if (type == 21) {
            holder = new StoreViewHolder(new StoreVIPComponent(context));
        } else if (type == 22) {
            holder = new StoreViewHolder(new StoreColumnVip(context));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The cast assumes every submitted item is a StoreColumn, since the raw ListAdapter does
        // not check it.
        return ((StoreColumn) getItem(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        StoreViewHolder holder = (StoreViewHolder) viewHolder;
        // Types 2 and 10 both go to bindBookColumn, and types 4 and 11 both to bindImageColumn;
        // each call gets the page's source fields and the column position.
        if (getItemViewType(position) == 2) {
            holder.bindBookColumn((StoreColumn) getItem(position), pageName, sourceTag, sourceId, position);
        } else if (getItemViewType(position) == 4) {
            holder.bindImageColumn((StoreColumn) getItem(position), position, pageName, sourceTag, sourceId);
        } else if (getItemViewType(position) == 11) {
            holder.bindImageColumn((StoreColumn) getItem(position), position, pageName, sourceTag, sourceId);
        } else if (getItemViewType(position) == 7) {
            StoreColumn item = (StoreColumn) getItem(position);
            BookGridComponent component = holder.gridComponent;
            component.column = item;
            component.columnPosition = position;
            // The icon comes from pickPlaceholderIcon keyed on the column position, and the badge
            // is shown on every grid column.
            component.binding.cover.setImageResource(UnityBridgeUtils.pickPlaceholderIcon(position));
            component.binding.badge.setVisibility(View.VISIBLE);
            if (component.column != null) {
                UnityBridgeUtils.setTextSafely(component.binding.title, component.column.getName());
                StoreGridAdapter adapter = component.adapter;
                // Concatenation turns the column id into its string form; for example, 42 becomes
                // "42".
                String columnId = "" + component.column.getColumnId();
                String columnName = component.column.getName();
                adapter.columnPosition = position;
                adapter.columnId = columnId;
                adapter.columnName = columnName;
                adapter.pageName = pageName;
                adapter.sourceTag = sourceTag;
                adapter.sourceId = sourceId;
                adapter.sourceFrom = "";
                // Clearing first matters because holders are reused; without it, the inner adapter
                // would also keep the previous column's items. The full refresh then redraws the
                // inner list.
                adapter.items.clear();
                adapter.items.addAll(component.column.items);
                adapter.notifyDataSetChanged();
            }
        } else if (getItemViewType(position) == 10) {
            holder.bindBookColumn((StoreColumn) getItem(position), pageName, sourceTag, sourceId, position);
        } else if (getItemViewType(position) == 14) {
            StoreColumn item = (StoreColumn) getItem(position);
            BigBannerComponent2 component = holder.bannerComponent;
            // onViewRecycled drops the component from banners, so rebinding puts it back; the
            // contains check keeps it from being listed twice.
            if (!banners.contains(component)) banners.add(component);
            // With a null column or null items, nothing else is updated, so the holder keeps what
            // the previous bind left.
            if (item != null && item.items != null) {
                component.column = item;
                component.columnIndex = position;
                component.sourcePage = pageName;
                component.sourceModule = sourceTag;
                component.sourceId = sourceId;
                PlayerCompleteHelper playerHelper = PlayerCompleteHelper.INSTANCE;
                // Entries pointing at an .mp4 are shown as video pages
                for (int i = 0; i < item.items.size(); i++) {
                    // getImage must be non-null for every entry. The type is written into the
                    // column's own item objects, and StoreBannerAdapter reads it to choose its
                    // image (19) or video (20) holder.
                    if (item.items.get(i).getImage().contains(".mp4")) {
                        item.items.get(i).setViewType(20);
                    } else {
                        item.items.get(i).setViewType(19);
                    }
                }
                component.items.clear();
                component.items.addAll(item.items);
                // carouselGap is multiplied by 1000 for setLoopTime, as in setBannerAutoLoop; a
                // gap of 0 or less turns auto-loop off.
                if (item.getCarouselGap() > 0) {
                    component.binding.banner.setLoopTime(item.getCarouselGap() * 1000).setScrollTime(400).isAutoLoop(true);
                } else {
                    component.binding.banner.isAutoLoop(false);
                }
                // A new StoreBannerAdapter is built on every bind. It gets the just-refilled
                // component.items, the shared PlayerCompleteHelper instance as player listener,
                // and the component itself as click listener.
                component.binding.banner.setAdapter(new StoreBannerAdapter(component.context, item, component.items,
                        pageName, sourceTag, sourceId, position, playerHelper, component));
                // Page indicator dots
                component.binding.container.removeAllViews();
                // The dots read component.column.items, which is the same list as item.items.
                // Example: three entries give three 13 by 4 dp dots, the first one selected, with
                // a 6 dp right margin after only the first two. One entry or none hides the
                // container.
                if (component.column.items.size() > 1) {
                    for (int i = 0; i < component.column.items.size(); i++) {
                        ImageView view = new ImageView(component.getContext());
                        if (i == 0) {
                            view.setBackgroundResource(R.drawable.store_dot_selected);
                        } else {
                            view.setBackgroundResource(R.drawable.store_dot_unselected);
                        }
                        view.setTag(Integer.valueOf(i));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                DensityUtils.dipToPx(component.getContext(), 13.0F),
                                DensityUtils.dipToPx(component.getContext(), 4.0F));
                        if (i != component.column.items.size() - 1) {
                            params.rightMargin = DensityUtils.dipToPx(component.getContext(), 6.0F);
                        }
                        view.setLayoutParams(params);
                        component.binding.container.addView(view);
                        component.binding.container.setVisibility(View.VISIBLE);
                    }
                } else {
                    component.binding.container.setVisibility(View.GONE);
                }
                component.binding.banner.addOnPageChangeListener(new BannerPageChangeListener(component));
            }
        } else if (getItemViewType(position) == 17) {
            StoreColumn item = (StoreColumn) getItem(position);
            StoreHReserveBookComponent component = holder.reserveComponent;
            component.columnPosition = position;
            component.binding.iconLeft.setImageResource(UnityBridgeUtils.pickPlaceholderIcon(position));
            // Unlike type 18, this branch uses item without a null check, so a type-17 column must
            // be non-null. The right icon shows only when isMore() is true.
            if (item.isMore()) {
                component.binding.iconRight.setVisibility(View.VISIBLE);
            } else {
                component.binding.iconRight.setVisibility(View.GONE);
            }
            component.column = item;
            UnityBridgeUtils.setTextSafely(component.binding.titleText, item.getName());
            StoreHReserveBookAdapter adapter = component.adapter;
            String columnId = "" + item.getColumnId();
            String columnName = item.getName();
            adapter.pageName = pageName;
            adapter.sourceTag = sourceTag;
            adapter.sourceId = sourceId;
            adapter.columnPosition = position;
            adapter.columnId = columnId;
            adapter.columnName = columnName;
            adapter.module = "sc";
            adapter.sourceFrom = "";
            adapter.extraInfo = "";
            // The store result's reserved book ids decide each item's reserve button.
            adapter.reservedBookIds = bookIds;
            adapter.items.clear();
            adapter.items.addAll(item.items);
            adapter.notifyDataSetChanged();
        } else if (getItemViewType(position) == 18) {
            StoreColumn item = (StoreColumn) getItem(position);
            // Local copies shadow the fields with the same values.
            String pageName = this.pageName;
            String sourceTag = this.sourceTag;
            String sourceId = this.sourceId;
            StoreHUpdateBookComponent component = holder.updateComponent;

            // The field named spacing receives the column position.
            component.spacing = position;
            component.binding.iconLeft.setImageResource(UnityBridgeUtils.pickPlaceholderIcon(position));
            component.binding.iconRight.setVisibility(View.VISIBLE);

            // A null column returns after the icons are set, leaving the title and list from the
            // previous bind; the right icon is shown for every type-18 column.
            if (item == null)
                return;

            component.column = item;
            UnityBridgeUtils.setTextSafely(component.binding.titleText, item.getName());

            StoreHUpdateBookAdapter adapter = component.adapter;
            String columnId = "" + item.getColumnId();
            String columnName = item.getName();
            adapter.pageName = pageName;
            adapter.sourceTag = sourceTag;
            adapter.sourceId = sourceId;
            adapter.columnPosition = position;
            adapter.columnId = columnId;
            adapter.columnName = columnName;
            adapter.module = "sc";
            adapter.sourceFrom = "";
            adapter.extraInfo = "";
            adapter.items.clear();
            adapter.items.addAll(item.items);
            adapter.notifyDataSetChanged();
        } else if (getItemViewType(position) == 21) {
            StoreColumn item = (StoreColumn) getItem(position);
            StoreVIPComponent component = holder.vipComponent;

            // Only the first entry is read, for its name and cover; the column needs at least one
            // item or get(0) throws.
            String name = item.items.get(0).getName();
            String imgUrl = item.items.get(0).getCover();
            UnityBridgeUtils.setTextSafely(component.binding.text, name);
            // Center crop runs before the 8 dp rounded corners, and the same VIP placeholder shows
            // while loading and on error.
            Glide.with(component.getContext())
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(component.getContext(), 8))))
                    .placeholder(R.drawable.store_vip_placeholder).error(R.drawable.store_vip_placeholder)
                    .into(component.binding.icon);
        } else if (getItemViewType(position) == 22) {
            StoreColumn item = (StoreColumn) getItem(position);
            StoreColumnVip component = holder.columnVip;

            // Unlike type 21, the text is the column's own name, and the image comes from the
            // first entry's getImage, not getCover; one entry is still required.
            String name = item.getName();
            String imgUrl = item.items.get(0).getImage();
            UnityBridgeUtils.setTextSafely(component.binding.vipText, name);
            Glide.with(component.getContext())
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(component.getContext(), 8))))
                    .placeholder(R.drawable.store_vip_placeholder).error(R.drawable.store_vip_placeholder)
                    .into(component.binding.vipIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Called for every recycled holder; removing a component that is not in banners leaves the
        // list unchanged.
        banners.remove(((StoreViewHolder) viewHolder).bannerComponent);
    }

    public static class StoreDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(@NonNull Object oldObject, @NonNull Object newObject) {
            StoreColumn oldItem = (StoreColumn) oldObject;
            StoreColumn newItem = (StoreColumn) newObject;
            // Columns count as the same item only when id and view type both match, so a column
            // whose type changes is handled as a removal plus an insertion.
            return oldItem.getColumnId() == newItem.getColumnId() && oldItem.getViewType() == newItem.getViewType();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldObject, @NonNull Object newObject) {
            StoreColumn oldItem = (StoreColumn) oldObject;
            StoreColumn newItem = (StoreColumn) newObject;
            // TextUtils.equals treats two nulls as equal. Items are compared with List.equals,
            // element by element, and the old column's items must be non-null.
            return TextUtils.equals(oldItem.getName(), newItem.getName()) &&
                    TextUtils.equals(oldItem.getStyle(), newItem.getStyle()) &&
                    oldItem.items.equals(newItem.items);
        }
    }
}
