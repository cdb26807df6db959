/*
 * Shows one store banner image described by its Bundle arguments. A looping loading GIF sits on
 * top until Glide either delivers the cover or fails, and both outcomes hide the GIF and notify
 * the optional listener. Exposure ("1") is logged once the arguments are read, and a click ("2")
 * is logged when the cover is tapped. Both records include the channel, column and layer context.
 * A tap also passes the item's action to PageNavigator.
 */
package com.obvenor.gostory.ui.store;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.PageNavigator;
import app.download.AppUtils;
import app.rxbus.CodedPayload;
import app.text.AppStringUtils;

import analytics.EventTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.FragmentStoreItemImageBinding;

import listener.PlayerCompleteListener;

import java.util.List;

public class StoreImageFragment extends BaseFragment<FragmentStoreItemImageBinding, BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_item_image;
    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {
        
    }

    @Override
    public void initParams() {

    }

    @Override
    public int getVariableId() {
        return 0;
    }

    public String actionType;
    public String action;
    public int position;
    /**
     * Passed to PageNavigator on click in place of this fragment's own position.
     */
    public static final int DEFAULT_INDEX = 0;
    public List<StoreItemInfo> storeList;
    public StoreItemInfo currentItem;
    public String channelId;
    public String channelName;
    public String channelPos;
    public String columnId;
    public String columnName;
    public int columnPos;
    public String layerId;
    /**
     * Set only by the one-argument constructor; a fragment built with the no-argument one has
     * none, and the load callbacks skip it.
     */
    public PlayerCompleteListener onCompleteListener;

    public StoreImageFragment() {
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, currentItem stays null, and no exposure is logged.
        if (bundle != null) {
            String url = bundle.getString("url");
            actionType = bundle.getString("actionType");
            action = bundle.getString("action");
            position = bundle.getInt("position");
            // Unchecked cast: the caller must put a serializable List of StoreItemInfo under
            // "storeList".
            storeList = (List<StoreItemInfo>) bundle.getSerializable("storeList");
            channelId = bundle.getString("channelId");
            channelName = bundle.getString("channelName");
            channelPos = bundle.getString("channelPos");
            columnId = bundle.getString("columnId");
            columnName = bundle.getString("columnName");
            columnPos = bundle.getInt("columnPos");
            layerId = bundle.getString("layerId");

            // 先显示加载图，封面加载结束后隐藏
            Glide.with(binding.thumbnailImage).asGif().load(R.drawable.logo_default_icon).into(binding.thumbnailImage);
            binding.thumbnailImage.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> builder = Glide.with(this).load(url).placeholder(R.drawable.default_image).error(R.drawable.default_image);
            // A custom target lets both success and failure hide the overlay and fire the
            // listener.
            DrawableImageViewTarget target = new DrawableImageViewTarget(binding.coverImage) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Drawable drawable = resource;
                    setResource(drawable);
                    binding.coverImage.setImageDrawable(drawable);
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete();
                    }
                    binding.thumbnailImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the view shows the error drawable, which is default_image from
                    // error() above.
                    setResource(null);
                    this.view.setImageDrawable(errorDrawable);
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete();
                    }
                    binding.thumbnailImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable resource) {
                }
            };
            builder.into(target);
            // position must be a valid index into storeList, because trackClick reads currentItem.
            currentItem = storeList.get(position);
            trackClick("1");
        }
    }

    @Override
    public void initListener() {
        binding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logs the click as type "2" before navigating.
                trackClick("2");

                // Navigation uses the fragment's stored actionType and action with index
                // DEFAULT_INDEX (0), not position.
                PageNavigator.handleStoreItemClick(
                        (BaseActivity) getActivity(), actionType, action,storeList,DEFAULT_INDEX);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    /**
     * clickId starts as the item id turned into text, and actionId starts empty. For action types
     * "BOOK" or "READER" both become the item's action: with action "123", clickId and actionId
     * are both "123". The event also carries the current time from AppUtils.formatNowCompact.
     */
    public final void trackClick(String type) {
        String clickId = AppStringUtils.newBuilderFromString("").append(currentItem.getId()).toString();
        String actionId = "";
        if (TextUtils.equals(currentItem.getActionType(), "BOOK") || TextUtils.equals(currentItem.getActionType(), "READER")) {
            actionId = currentItem.getAction();
            clickId = currentItem.getAction();
        }
        EventTracker.getInstance().logExposureExtended("sc",
                type, channelId, channelName, channelPos, columnId, columnName,
                String.valueOf(columnPos), clickId, currentItem.getName(),
                String.valueOf(position), currentItem.getActionType(), AppUtils.formatNowCompact(),layerId,actionId);
    }

    /**
     * Used when the host needs to know when this banner has finished loading, whether it succeeded
     * or failed.
     */
    public StoreImageFragment(PlayerCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
