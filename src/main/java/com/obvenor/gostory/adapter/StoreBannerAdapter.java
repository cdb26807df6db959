/*
 * Supplies the pages of a store banner carousel, one per StoreItemInfo, picking an image page or a
 * muted, auto-playing video page from the view type StoreAdapter writes on each item. The banner
 * library calls onCreateHolder and onBindView; bindItem then loads the image or video URL, sends
 * taps to the owning BigBannerComponent2's onItemClick, and logs an exposure event through
 * reportClick. The column, page fields and column index from the constructor are used only to fill
 * that event.
 */
package com.obvenor.gostory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.dkvideo.PrepareView;
import com.obvenor.gostory.view.dkvideo.VideoController;
import com.obvenor.gostory.view.store.BigBannerComponent2;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.text.AppStringUtils;

import app.download.AppUtils;

import listener.PlayerCompleteListener;

import analytics.EventTracker;

import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class StoreBannerAdapter extends BannerAdapter {
    public Context context;
    public StoreColumn column;
    public List<StoreItemInfo> items;
    public String pageName;
    public String sourceTag;
    public String pageId;
    public int columnIndex;
    public PlayerCompleteListener playerListener;
    public BannerClickListener clickListener;

    public StoreBannerAdapter(Context context, StoreColumn column,
                              List<StoreItemInfo> data, String pageName, String sourceTag,
                              String pageId, int columnIndex,
                              PlayerCompleteListener playerListener, BannerClickListener clickListener) {
        super(data);
        this.context = context;

        this.column = column;
        this.items = data;
        this.pageName = pageName;
        this.sourceTag = sourceTag;
        this.pageId = pageId;
        this.columnIndex = columnIndex;
        this.playerListener = playerListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData maps the banner position to its data entry, whose stored view type becomes
        // the holder type.
        StoreItemInfo data = (StoreItemInfo) getRealData(position);
        return data.getViewType();
    }

    public interface BannerClickListener {
    }

    // 19: image page, 20: video page
    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        // Any type other than 19 or 20 gets an image holder, which bindItem leaves unfilled
        // because its switch handles only 19 and 20.
        if (viewType == 19) {
            return new ImageHolder(BannerUtils.getView(parent, R.layout.item_big_banner2));
        } else if (viewType == 20) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.item_big_banner2_video),
                    context,playerListener);
        }
        return new ImageHolder(BannerUtils.getView(parent, R.layout.item_big_banner2));
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        bindItem((RecyclerView.ViewHolder) holder, (StoreItemInfo) data, position);
    }

    public final void reportClick(String from, int position) {
        // position indexes items directly, so it must be a data index.
        StoreItemInfo info = items.get(position);

        String bookId = "";
        String actionId = "";
        // For BOOK and READER actions, the action string serves as both book id and action id. Any
        // other action type logs the item's id as the action id, with an empty book id.
        if (TextUtils.equals(info.getActionType(), "BOOK") ||
                TextUtils.equals(info.getActionType(), "READER")) {
            bookId = info.getAction();
            actionId = info.getAction();
        } else {
            actionId = AppStringUtils.newBuilderFromString("").append(info.getId()).toString();
        }

        EventTracker.getInstance().logExposureExtended("sc",
                from, pageName, sourceTag, pageId, String.valueOf(column.getColumnId()),
                column.getName(), String.valueOf(columnIndex), actionId, info.getName(),
                String.valueOf(position), info.getActionType(),
                AppUtils.formatNowCompact(), column.getLayerId(), bookId);
    }

    public void bindItem(RecyclerView.ViewHolder holder, StoreItemInfo item, final int position) {
        if (item == null) return;

        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 19: {
                ImageHolder imageHolder = (ImageHolder) holder;

                Glide.with(context)
                        .load(item.getImage())
                        .placeholder(R.drawable.store_banner_placeholder)
                        .error(R.drawable.store_banner_placeholder)
                        .into(imageHolder.imageView);

                // The handler casts clickListener to BigBannerComponent2, so the listener given to
                // the constructor must be one; position is the value captured at this bind.
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BigBannerComponent2) clickListener).onItemClick(position);
                    }
                });
                // Called on every bind, so the event is logged each time the page is bound, not
                // when it is tapped.
                reportClick("1", position);

                break;
            }
            case 20:
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.videoView.setUrl(item.getImage()); // 设置视频地址
                videoHolder.videoView.start(); // 开始播放，不调用则不自动播放

                videoHolder.videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BigBannerComponent2) clickListener).onItemClick(position);
                    }
                });
                reportClick("1", position);

                break;
            default:
                break;
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;

        public VideoHolder(@NonNull View view, Context context, PlayerCompleteListener playerListener) {
            super(view);
            // The video view is found by id inside the inflated page layout, whereas ImageHolder
            // takes its whole inflated view as the ImageView.
            videoView = view.findViewById(R.id.class_video_view);
            BaseVideoController controller = new VideoController(context);
            PrepareView prepareView = new PrepareView(context, playerListener); // PrepareView视图，加载提示
            controller.addControlComponent(prepareView);
            videoView.setVideoController(controller);
            // Each video page is muted, and the PrepareView carrying the player listener is added
            // to the controller before the controller is attached.
            videoView.setMute(true);
            videoView.setScreenScaleType(5);
        }
    }
}
