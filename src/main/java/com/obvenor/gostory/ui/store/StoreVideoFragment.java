/*
 * Shows one store entry as a muted, looping video page and reports its exposure and clicks to
 * analytics. initData builds the player controller around a PrepareView that gets the listener
 * passed at construction. It then reads the entry's URL, index, item list and channel and column
 * context from the arguments, starts playback and logs an exposure. A tap logs a click and hands
 * the list to PageNavigator, while the lifecycle callbacks pause, resume with the stored sound
 * setting, and release the player. trackEvent reads currentItem, so it relies on initData having
 * set it first.
 */
package com.obvenor.gostory.ui.store;

import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.text.AppStringUtils;
import app.core.PageNavigator;
import app.download.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.FragmentStoreItemVideoBinding;
import com.obvenor.gostory.view.dkvideo.PrepareView;
import com.obvenor.gostory.view.dkvideo.VideoController;

import analytics.EventTracker;

import listener.PlayerCompleteListener;

import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class StoreVideoFragment extends BaseFragment<FragmentStoreItemVideoBinding, BaseViewModel> {
    public int position;
    public String actionType;
    public String action;
    public List<StoreItemInfo> storeItems;
    public StoreItemInfo currentItem;
    public String channelId;
    public String channelName;
    public String channelPos;
    public String columnId;
    public String columnName;
    public int columnPos;
    public String layerId;
    /**
     * Handed to PrepareView in initData; it stays null when the fragment is built through the
     * no-argument constructor.
     */
    public PlayerCompleteListener prepareHelper;

    public StoreVideoFragment() {}
    public StoreVideoFragment(PlayerCompleteListener helper) {
        prepareHelper = helper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_item_video;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        // 2. 配置视频控制器
        BaseVideoController controller = new VideoController(getContext());
        // The listener must be set before initData runs, because it is captured here when the
        // controller is built.
        controller.addControlComponent(new PrepareView(getContext(), prepareHelper));
        binding.videoView.setVideoController(controller);

        // 3. 设置视频属性
        binding.videoView.setMute(true);
        binding.videoView.setLooping(true);
        binding.videoView.setScreenScaleType(5);

        Bundle bundle = getArguments();
        // With no arguments nothing is played or tracked, and currentItem stays null.
        if (bundle != null) {
            String url = bundle.getString("url");
            position = bundle.getInt("position");
            actionType = bundle.getString("actionType");
            action = bundle.getString("action");
            storeItems = (List<StoreItemInfo>) bundle.getSerializable("storeList");
            channelId = bundle.getString("channelId");
            channelName = bundle.getString("channelName");
            channelPos = bundle.getString("channelPos");
            columnId = bundle.getString("columnId");
            columnName = bundle.getString("columnName");
            columnPos = bundle.getInt("columnPos");
            layerId = bundle.getString("layerId");

            // 4. 设置视频源
            binding.videoView.setUrl(url);
            binding.videoView.start();

            // position indexes storeList, so it must lie within that list; currentItem is set
            // before the exposure call because trackEvent reads it.
            currentItem = storeItems.get(position);
            // 曝光埋点
            trackEvent("1");
        }
    }

    @Override
    public void initListener() {
        binding.videoView.setOnClickListener(v -> {
            // "2" is the click type and "1" the exposure type; the click passes the whole list
            // with index 0, not this page's position.
            trackEvent("2");
            //点击事件
            PageNavigator.handleStoreItemClick((BaseActivity)getActivity(),
                    actionType, action,
                    storeItems, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Frees the player before the base class runs its own teardown.
        binding.videoView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music on means sound on, so the page unmutes only when the preference is enabled.
        binding.videoView.setMute(!AppPrefs.isMusicOn());
        binding.videoView.resume();
    }

    @Override
    public void onEventReceived(CodedPayload event) {
    }

    /**
     * For BOOK or READER items, the item's action is sent both as the tracked identifier and as
     * url; any other type sends the id as text and an empty url. For example, actionType "BOOK"
     * with action "123" sends "123" twice. The local layerId hides the field, and the argument
     * value this.layerId is sent separately after the timestamp.
     */
    private void trackEvent(String type) {
        // 埋点 "sc"：1曝光，2点击
        String layerId = AppStringUtils.newBuilderFromString("").append(currentItem.getId()).toString();
        String url = "";
        if (TextUtils.equals(currentItem.getActionType(), "BOOK") ||
                TextUtils.equals(currentItem.getActionType(), "READER")) {
            layerId = currentItem.getAction();
            url = currentItem.getAction();
        }

        EventTracker.getInstance().logExposureExtended("sc",
                type,
                channelId, channelName, channelPos,
                columnId, columnName, String.valueOf(columnPos),
                layerId, currentItem.getName(), String.valueOf(position),
                currentItem.getActionType(), AppUtils.formatNowCompact(), this.layerId,
                url);
    }
}
