/*
 * Hosts the bookstore home tab: a pull-to-refresh list of store columns, a title bar with coin
 * balances and a countdown bubble, a bottom operation banner or floating pendant, a last-read bar,
 * and pop-up dialogs. The list flows from StoreVM.loadStore into the storeResult observer, where
 * the shared reloadRequested flag decides whether the new page replaces the kept columns list or
 * is appended to it. Shelf-operation data arrives through the view model and picks the banner, the
 * pendant or the last-read bar. Activity dialogs are created from bus events and shown only while
 * resumed, with pendingActivityDialog carrying a request into the next onResume. The exchange and
 * activity dialog fields are also read by onPause, onDestroy and the notification prompt, so they
 * must stay assigned while a dialog is visible.
 */
package com.obvenor.gostory.ui.store;

import dialog.LoadingDialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.StoreAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.bean.ShelfOperation;
import com.obvenor.gostory.bean.ShelfPendant;
import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.FragmentStoreBinding;
import com.obvenor.gostory.view.RoundImageView;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;
import com.obvenor.gostory.view.store.SmartRefreshLottieHeader;
import com.obvenor.gostory.view.store.StoreActivityView;

import app.api.BookRepository;
import app.device.DensityUtils;
import app.download.AppUtils;
import app.core.GlideDefaults;
import app.core.PageNavigator;
import app.core.PermissionHelper;
import app.dialog.GCoinExchangeDialog;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.webdialog.WebDialogVariantA;

import analytics.EventTracker;
import analytics.SensorsTracker;

import store.NotificationPermissionHandler;
import store.ShelfBottomCloseListener;
import store.ShelfOperationCallback;
import store.ShelfPendantClickListener;
import store.ShelfPendantOpenListener;
import store.StoreBannerResizer;
import store.StoreCountDownTimer;
import store.StoreResumeRunnable;

import widget.LoadingView;

import rx.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StoreFragment extends BaseFragment<FragmentStoreBinding, StoreVM> {
    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_INDEX = 0;
    public StoreAdapter adapter;
    public List<StoreColumn> columns;
    /**
     * Counts every onResume; the notification prompt is shown directly only from the second resume
     * onward.
     */
    public int resumeCount = 0;
    /**
     * False until the first onResume ends, so the empty-list reload in onResume skips the very
     * first entry.
     */
    public boolean hasResumed;
    public LoadingDialog notificationDialog;
    public boolean notificationDenied = false;

    //刷新触发加载
    public boolean reloadRequested;

    /**
     * Set once the app-start duration has been tracked, so later result emissions on this fragment
     * do not track it again.
     */
    public boolean appStartReported;

    //倒计时数据
    public CountDownTimer countDownTimer;
    public PermissionHelper storeHelper;
    //弹窗
    public boolean pendingActivityDialog;
    public WebDialogVariantA activityDialog;
    public GCoinExchangeDialog exchangeDialog;
    /**
     * The last value emitted by the shelf-operation observer, which may be null.
     */
    public ShelfOperation shelfOperation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void onEventReceived(CodedPayload event) {

        // A null event is ignored. Codes other than the three cases fall through with no effect.
        if (event == null) return;

        switch (event.code) {
            case 1012:// 刷新货币
                binding.titleBar.refreshCounts();
                break;
            case 1021:// 创建活动弹窗
                // The payload is cast without a type check, so a payload of another type throws
                // ClassCastException here.
                DialogModelInfo modelInfo = (DialogModelInfo) event.payload;
                if (modelInfo != null) {
                    showActivityDialog(modelInfo);
                }
                break;
            case 1014:// 显示活动弹窗
                DebugLog.error("store showActivityDialog isResume=" + isResumed() + ";isVisible=" + isVisible() + ";isHidden=" + isHidden());
                // Showing only while resumed keeps the dialog off a hidden tab. Otherwise the
                // request is parked for onResume.
                if (isResumed()) {
                    resumeActivityDialog();
                } else {
                    pendingActivityDialog = true;
                }
                break;
        }
    }

    @Override
    public void initData() {
        // 1.加载状态栏高度
        int statusBarHeight;
        if (getActivity() == null) {
            // Without an attached activity the stored height is 0.
            statusBarHeight = 0;
        } else {
            statusBarHeight = LoadingView.getStatusBarHeight(getActivity());
        }
        ALog.c("StoreFragment", "" + statusBarHeight);
        // Persisted so other screens can read the status bar height under the "statusBar" key.
        AppPrefs.setInt("statusBar", statusBarHeight);

        //2. 设置标题栏数据和隐藏事件
        binding.titleBar.setIconStyle(0, v -> {
        }, new TitleBarView.RewardListener() {
            @Override
            public void onRewardUpdated(CoinRemain coinRemain, int[] location) {
                // 设置 contentLayout 的位置
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                // Centres a 56 dp wide bubble on the reported x. For example, location[0] = 300 at
                // density 2 gives 300 - 112 / 2 = 244.
                int x = location[0] - DensityUtils.dpToPx(getActivity(), 56) / 2;
                layoutParams.setMargins(x, location[1], 0, 0);
                binding.contentLayout.setLayoutParams(layoutParams);

                //设置倒计时事件
                long countdownTime = 1000L * coinRemain.getRemain();
                if (countDownTimer != null) {
                    // Only one countdown may run, so a previous timer is cancelled before a new
                    // one replaces it.
                    countDownTimer.cancel();
                }
                countDownTimer = new StoreCountDownTimer(StoreFragment.this, countdownTime, 1000L, coinRemain);
                countDownTimer.start();
                binding.contentLayout.setVisibility(View.VISIBLE);
                AppUtils.trackCoinsCountdownBg();
            }
        });

        // 3. 设置刷新布局
        binding.storeRefresh.setRefreshHeader(new SmartRefreshLottieHeader(getContext()));
        binding.storeRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // 4. 设置RecyclerView
        binding.recyclerView.setItemViewCacheSize(10);
        // With no item animator, list updates apply without change or move animations.
        binding.recyclerView.setItemAnimator(null);

        // 设置刷新比例
        SmartRefreshLayout refreshLayout = binding.storeRefresh;
        // A drag rate of 0.6 makes the header move 60 percent of the finger distance.
        refreshLayout.setDragRate(0.6F);
        refreshLayout.setHeaderInsetStartPx(40);
        // 底部高度设为 60dp
        refreshLayout.setHeaderHeight(60.0F);

        binding.storeRefresh.setEnableOverScrollBounce(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        //5.设置适配器
        adapter = new StoreAdapter(activity, "sc", "书城", "0");
        binding.recyclerView.setAdapter(adapter);
        binding.storeRefresh.setOnMultiListener(new SimpleMultiListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Marks the pull as a full reload, so the observer clears the old columns instead
                // of appending.
                reloadRequested = true;
                viewModel.loadStore(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more appends, so the flag is cleared before requesting the next page.
                reloadRequested = false;
                viewModel.loadStore(false);
            }
        });

        // The loading dialog is dismissed only by the storeResult observer.
        showLoadingDialog();
        if (AppUtils.isNetworkConnected()) {
            //6.首次加载
            reloadRequested = true;
            viewModel.loadStore(true);
        } else {
            // Offline, the empty layout is shown and no store request is made.
            showEmptyView();
        }

        //7.初始化数据更新
        StoreVM storeVM = viewModel;
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        ShelfOperationCallback callback = new ShelfOperationCallback(storeVM);
        // The shelf-operation request runs through the shared scheduler helper, is bound to the
        // view model's lifecycle, and delivers its result to a callback that holds the view model.
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getShelfOperation()).bindLifecycle(storeVM).subscribe(callback);
    }

    @Override
    public void initListener() {
        binding.titleBar.binding.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                AppUtils.trackCalmevikExchange("sc", AppPrefs.getGoogleCoins());
                //添加曝光
                EventTracker.getInstance().
                        logExposure(
                                "sc",
                                "2",
                                "sc",
                                "书城",
                                "0",
                                "gbdh",
                                "G币兑换",
                                "0",
                                "calmevik_exchange",
                                "G币兑换",
                                "0",
                                "G_COINS_EXCHANGE",
                                AppUtils.formatNowCompact() // 获取当前时间并格式化
                        );
                //弹框
                exchangeDialog = new GCoinExchangeDialog(getActivity(), "sc", new GCoinExchangeDialog.ExchangeCallback() {
                    @Override
                    public void onExchanged(boolean isSuc) {
                        // After a successful exchange, user info is reloaded into the title bar,
                        // which is what onResume does as well.
                        if (isSuc) {
                            TitleBarView titleBarView = binding.titleBar;
                            titleBarView.title = "sc";
                            BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
                        }
                    }
                });
                exchangeDialog.show();
            }
        });

        binding.titleBar.binding.coinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加埋点
                EventTracker.getInstance().
                        logExposure(
                                "sc",
                                "2",
                                "sc",
                                "书城",
                                "0",
                                "czdj",
                                "充值",
                                "0",
                                "coins_cz",
                                "充值",
                                "0",
                                "RECHARGE_LIST",
                                AppUtils.formatNowCompact() // 获取当前时间并格式化
                        );
                //跳转
                PageNavigator.openRechargeList(getActivity(), false);
            }
        });

        binding.titleBar.binding.diamondsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加埋点
                EventTracker.getInstance().
                        logExposure(
                                "sc",
                                "2",
                                "sc",
                                "书城",
                                "0",
                                "czdj",
                                "充值",
                                "0",
                                "diamonds_cz",
                                "充值",
                                "0",
                                "RECHARGE_LIST",
                                AppUtils.formatNowCompact() // 获取当前时间并格式化
                        );
                //跳转
                PageNavigator.openDiamondRechargeList(getActivity(), false);
            }
        });

        // 显示倒计时
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text currently shown in the countdown bubble's title view to the
                // title bar.
                binding.titleBar.showCountdown(((TextView) binding.contentLayout.findViewById(R.id.title)).getText().toString());
            }
        });

        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forces a full first-page reload with the loading dialog, the same way
                // pull-to-refresh does.
                showLoadingDialog();
                reloadRequested = true;
                viewModel.loadStore(true);
            }
        });

        // 设置 RecyclerView 的滚动监听器
        binding.recyclerView.addOnScrollListener(new ActivityViewScrollListener());
    }

    @Override
    public StoreVM createViewModel() {
        return getViewModel(StoreVM.class);
    }

    @Override
    public void initParams() {
        //2.加载书城数据
        viewModel.storeResult.observe(this, storeResult -> {
            // A result ends both refresh and load-more animations, whichever one triggered the
            // request.
            dismissLoadingDialog();
            SmartRefreshLayout refreshLayout = binding.storeRefresh;
            refreshLayout.finishRefresh();
            SmartRefreshLayout loadMoreLayout = binding.storeRefresh;
            loadMoreLayout.finishLoadMore();
            // A null result hides the list and shows the empty layout.
            if (storeResult == null) {
                showEmptyView();
            } else {
                binding.storeRefresh.setVisibility(View.VISIBLE);
                binding.llBuyGd.setVisibility(View.GONE);
                // checkSupport is called before the records are read.
                storeResult.getColumns().checkSupport();
                List<StoreColumn> newColumns = storeResult.getColumns().getRecords();
                //刷新书城的时候更新UI
                if (columns == null) {
                    columns = new ArrayList<>();
                }
                // An empty page leaves the kept columns and the adapter unchanged, and skips the
                // start-time tracking.
                if (newColumns.size() > 0) {
                    adapter.bookIds = storeResult.getBookIds();
                    if (reloadRequested && columns.size() > 0) {
                        // Only a refresh that already has columns clears them. On load-more the
                        // page is appended.
                        columns.clear();
                    }
                    columns.addAll(newColumns);
                    if (storeResult.getPromotionBitVo() != null && storeResult.getPromotionBitVo().getPicUrl() != null) {
                        StoreColumn temp = new StoreColumn();
                        StoreItemInfo tempInfo = new StoreItemInfo();
                        tempInfo.setName(storeResult.getPromotionBitVo().getTitle());
                        tempInfo.setCover(storeResult.getPromotionBitVo().getPicUrl());
                        ArrayList<StoreItemInfo> list = new ArrayList<>();
                        list.add(tempInfo);
                        temp.setItems(list);
                        temp.setViewType(21);
                        // The promotion column (view type 21) is inserted at the server-given
                        // index, shifting later columns down. Position 2, for example, makes it
                        // the third row. Any index larger than the list size throws
                        // IndexOutOfBoundsException.
                        columns.add(storeResult.getPromotionBitVo().getPosition(), temp);
                    }
                    // A separate list is submitted so the adapter does not share the list this
                    // fragment keeps mutating.
                    adapter.submitList(new ArrayList<>(columns));
                    if (!appStartReported) {
                        // The time since the app start stamp is taken in whole seconds. For
                        // example, 4 500 ms gives 4.
                        int duration = (int) (System.currentTimeMillis() - AppUtils.timestamp) / 1000;
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("duration", duration); // 时长
                        properties.put("is_first_time", AppPrefs.isActive()); // 是否是首次活跃
                        EventTracker tracker = EventTracker.getInstance();
                        tracker.logEvent("Appstart_page_duration", properties);
                        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                        boolean isFirstTime = AppPrefs.isActive();
                        // The same duration goes to a second tracker as JSON. Any exception is
                        // caught and printed so the list update is not interrupted.
                        try {
                            JSONObject object = new JSONObject();
                            object.put("duration", duration);
                            object.put("is_first_time", isFirstTime);
                            sensorsTracker.track2("Appstart_page_duration", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        appStartReported = true;
                    }
                }
            }
        });
        // Load-more is enabled only while the view model reports more pages.
        viewModel.hasMore.observe(this, hasMore -> {
            if (hasMore) {
                binding.storeRefresh.setEnableLoadMore(true);
            } else {
                binding.storeRefresh.setEnableLoadMore(false);
            }
        });

        //3.书城底部数据绑定
        viewModel.shelfOperation.observe(this, shelfOperation -> {
            this.shelfOperation = shelfOperation;
            ALog.b("setShelfOperation");
            //如果没有获取到数据，就直接隐藏
            if (shelfOperation == null) {
                binding.bottomLayout.setVisibility(View.GONE);
                binding.container.setVisibility(View.GONE);
                //请求lastReadView
                viewModel.loadLatestChapter();
                return;
            }

            //1.显示驻留位数据
            ShelfPendant activity = shelfOperation.activity;
            // The banner and pendant branches run only when an activity with a non-empty image
            // exists.
            if (activity != null && !TextUtils.isEmpty(activity.image)) {
                ShelfPendant finalActivity = shelfOperation.activity;
                //运营位添加背景图
                if (finalActivity.type == 1) {
                    GlideDefaults.RequestHolder loader = GlideDefaults.withFragment(this);
                    String bannerImage = finalActivity.image;
                    RoundImageView roundImageView = binding.roundImage;
                    RequestManager requestManager = loader.requestManager;
                    // Loading is skipped when the request holder has no manager.
                    if (requestManager != null && roundImageView != null) {
                        requestManager.asBitmap().load(bannerImage).placeholder(R.drawable.store_bottom_banner_placeholder).error(R.drawable.store_bottom_banner_placeholder).into(roundImageView);
                    }
                    //图片自适应
                    binding.roundImage.post(new StoreBannerResizer(this));
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    //第一个参数是层级，0:驻留层，1：运营层
                    reportPendantExposure("1", "scyyw_db", finalActivity);
                    binding.roundImage.setOnClickListener(new ShelfPendantClickListener(this, finalActivity));
                    binding.coverImage.setOnClickListener(new ShelfBottomCloseListener(this, finalActivity));
                    // The list gets a 60 dp bottom margin while the banner is shown, so the banner
                    // does not cover the last rows. At density 3, for example, that is 180 px.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.storeRefresh.getLayoutParams();
                    if (binding.bottomLayout.getVisibility() == View.VISIBLE && this.shelfOperation != null) {
                        int height = 60;//图片的高度dp
                        layoutParams.bottomMargin = DensityUtils.dpToPx(getActivity(), height);
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                    binding.storeRefresh.setLayoutParams(layoutParams);
                } else {
                    //没有运营位，还原
                    binding.bottomLayout.setVisibility(View.GONE);
                    viewModel.loadLatestChapter();
                }
                //2.加载挂件数据
                if (shelfOperation.activity.type == 2) {
                    String image = finalActivity.image;
                    if (TextUtils.isEmpty(image)) {
                        binding.container.setVisibility(View.GONE);
                    } else {
                        // URLs containing ".gif" load as animated GIFs, while others load as a
                        // static bitmap.
                        if (image.contains(".gif")) {
                            GlideDefaults.RequestHolder loader = GlideDefaults.withFragment(this);
                            StoreActivityView storeActivityView = binding.container;
                            RequestManager requestManager = loader.requestManager;
                            if (requestManager != null && storeActivityView != null) {
                                requestManager.asGif().load(image).into(storeActivityView);
                            }
                        } else {
                            GlideDefaults.RequestHolder loader = GlideDefaults.withFragment(this);
                            StoreActivityView storeActivityView = binding.container;
                            RequestManager requestManager = loader.requestManager;
                            if (requestManager != null && storeActivityView != null) {
                                requestManager.asBitmap().load(image).into(storeActivityView);
                            }
                        }
                        // The exposure is tracked only when the pendant is actually shown.
                        reportPendantShow("1", finalActivity);
                        binding.container.setOnClickListener(new ShelfPendantOpenListener(this, finalActivity));
                        binding.container.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.container.setVisibility(View.GONE);
                }
            } else {
                //没有运营数据，还原
                binding.bottomLayout.setVisibility(View.GONE);
                binding.container.setVisibility(View.GONE);
                //请求lastReadView
                viewModel.loadLatestChapter();
            }
        });
        //4.绑定底部lastReadView
        viewModel.latestChapter.observe(this, chapter -> {
            // Every emitted chapter is bound and made visible, including any emitted after a
            // banner is shown.
            binding.lastReadView.setData(chapter);
            binding.lastReadView.setVisibility(View.VISIBLE);
        });
        //5.监听活动详情是否可见
        RxBus rxHelper = RxBus.RxBusHolder.INSTANCE;
        // The sticky subscription also receives an event posted before this fragment subscribed.
        rxHelper.subscribeSticky(this, "DETAILED", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean object) {
                Boolean event = object;
                binding.lastReadView.setVisibility(View.GONE);
                //持久事件接收后销毁
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(event, "DETAILED");
            }
        });
        //6.监听 QA 授权更新
        rxHelper.subscribeSticky(this, "UPDATE_QAAUTH", new RxBus.EventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean object) {
                Boolean event = object;
                // This reload leaves reloadRequested as it is.
                viewModel.loadStore(true);
                //持久事件接收后销毁
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(event, "UPDATE_QAAUTH");
            }
        });

        //7.监听订阅状态是否更改
        LiveEventBus.get("fresh_sub_status", Integer.class).observe(this, status -> {
            reloadRequested = true;
            viewModel.loadStore(true);
        });

    }


    @Override
    public void onDestroy() {
        // Dismissed and cleared before super.onDestroy so the dialog does not outlive the
        // fragment.
        if (activityDialog != null) {
            activityDialog.dismiss();
            activityDialog = null;
        }
        if (countDownTimer != null) {
            // Cancelled so the countdown stops ticking after the fragment is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //关闭弹框
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            // The exchange dialog is closed whenever the tab is paused. Only the field is checked,
            // so the dialog is recreated on the next click.
            exchangeDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取货币
        TitleBarView titleBarView = binding.titleBar;
        titleBarView.title = "sc";
        // Coin balances in the title bar are refreshed on every resume.
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));

        //显示弹框
        if (pendingActivityDialog) {
            resumeActivityDialog();
        }

        //区分是否是第一次进入
        if (hasResumed) {
            //书城为空的时候，再次拉起后刷新
            if (adapter != null && AppUtils.isListEmpty(adapter.getCurrentList())) {
                reloadRequested = true;
                viewModel.loadStore(true);
            }
        }
        hasResumed = true;
        //3.显示推送提示弹窗
        resumeCount++;
        // When notifications are enabled nothing is scheduled. On the first resume the check is
        // deferred by a runnable posted for 10 000 ms.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (resumeCount >= 2) {
                showNotificationDialog();
            } else {
                new Handler().postDelayed(new StoreResumeRunnable(this), 10000L);
            }
        }
    }


    public void showActivityDialog(DialogModelInfo modelInfo) {
        //如果当前弹窗正在显示或加载就不再创建
        if (activityDialog != null && (activityDialog.isShowing() || activityDialog.loading)) {
            return;
        }

        DebugLog.error("创建活动弹窗 " + modelInfo.getAction() + " ;" + getPageName());

        //加载弹窗
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    activityDialog = new WebDialogVariantA((BaseActivity) getActivity());
                    // This only loads the dialog; it is shown later through resumeActivityDialog.
                    activityDialog.loadDialog(modelInfo.getAction(),
                            modelInfo.getId(),
                            modelInfo.getActionType(),
                            modelInfo.getPosition(),
                            modelInfo.getName(),
                            modelInfo.getLayerId(),
                            modelInfo.getActSourceId(),
                            modelInfo.getGroupId());
                }
            }
        };
        AppUtils.runOnMainThread(task);
    }

    /**
     * The step "scyyw_db" is labelled as the bottom operation slot; any other step gets the close
     * label. The status argument is the layer.
     */
    public final void reportPendantExposure(String status, String step, ShelfPendant shelfPendant) {
        String stepCn = "scyyw_db".equals(step) ? "书城底部运营位" : "书城底部运营位关闭";
        EventTracker.getInstance().logExposureWithIds("sc",
                status, // 层级埋点
                "sc",
                "书城",
                "0",
                step,
                stepCn,
                "0",
                "" + shelfPendant.id,
                shelfPendant.name,
                "0",
                shelfPendant.actionType,
                AppUtils.formatNowCompact(), // 获取当前时间并格式化
                shelfPendant.layerId,
                shelfPendant.actSourceId,
                shelfPendant.groupId,
                ""
        );
    }


    /**
     * Tracks a pendant exposure with the fixed pendant step and label, plus the pendant's ids.
     */
    public final void reportPendantShow(String status, ShelfPendant shelfPendant) {
        EventTracker.getInstance().logExposureWithIds("sc",
                status, // 层级埋点
                "sc",
                "书城",
                "0",
                "scgj",
                "书城挂件",
                "0",
                "" + shelfPendant.id,
                shelfPendant.name,
                "0",
                shelfPendant.actionType,
                AppUtils.formatNowCompact(), // 获取当前时间并格式化
                shelfPendant.layerId,
                shelfPendant.actSourceId,
                shelfPendant.groupId,
                ""
        );
    }

    // 通知权限弹窗
    public final void showNotificationDialog() {
        // 新用户两天内按配置的次数弹出
        if (System.currentTimeMillis() - AppPrefs.getLongWithDefault("sp.first.start.app.time", 0) < 172800000L
                && AppPrefs.getIntWithDefault("app.counter", 0) < 3
                && AppPrefs.getNotificationCount() >= AppPrefs.getIntWithDefault("sp.open.notification.newusercount", 1)) {
            return;
        }
        // 弹出一次后一天内不再弹出
        if (AppPrefs.getNotificationCount() == 1
                && System.currentTimeMillis() - AppPrefs.getLongWithDefault("sp.open.notification.time", 0) < 86400000L) {
            return;
        }
        // 弹出多次后一周内不再弹出
        if (AppPrefs.getNotificationCount() > 1
                && System.currentTimeMillis() - AppPrefs.getLongWithDefault("sp.open.notification.time", 0) < 604800000L) {
            return;
        }
        // 还有其他弹窗的话在这里就返回
        if ((activityDialog != null && activityDialog.isShowing()) || (exchangeDialog != null && exchangeDialog.isShowing())) {
            return;
        }

        //初始弹窗
        if (notificationDialog == null) {
            // Created lazily and reused, so the isShowing check below sees the same instance.
            notificationDialog = new LoadingDialog(activity);
        }

        if (notificationDialog.isShowing()) {
            return;
        }
        int notificationCount = AppPrefs.getNotificationCount();
        // The prompt count and time are recorded here, and the suppression checks above read them
        // on later calls.
        AppPrefs.setInt("sp.open.notification.count", notificationCount + 1);
        AppPrefs.setLong("sp.open.notification.time", System.currentTimeMillis());
        notificationDialog.setTexts(
                getString(R.string.notification_title),
                getString(R.string.notification_subtitle),
                getString(R.string.cancel),
                getString(R.string.open_now)
        );
        // Texts and listener are set on the dialog; the listener holds this fragment.
        notificationDialog.listener = (new NotificationPermissionHandler(this));
    }

    // 确保时间的总是两位数
    public final String formatTwoDigits(long value) {
        if (value == 0) {
            return "00";
        }
        String valueString = String.valueOf(value);
        if (valueString.length() == 0) {
            return "00";
        } else if (valueString.length() == 1) {
            return "0" + valueString;
        }
        return "" + value;
    }


    public void resumeActivityDialog() {
        DebugLog.error("显示活动弹窗 " + getPageName());
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The pending flag is cleared only when an existing, hidden dialog is asked to show. With
        // no dialog yet, the flag stays set and the next resume retries.
        if (activityDialog != null && !activityDialog.isShowing()) {
            activityDialog.showIfReady();
            pendingActivityDialog = false;
        }
    }

    /**
     * Swaps the list for the empty layout. storeResult hides that layout again when a non-null
     * result arrives.
     */
    public final void showEmptyView() {
        //显示页面
        binding.llBuyGd.setVisibility(View.VISIBLE);
        binding.storeRefresh.setVisibility(View.GONE);
    }

    /**
     * @Description 书城底部挂件随列表滚动收起与展开
     */
    public class ActivityViewScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Tracks whether the pendant is slid out, so each direction animates only once per scroll.
         */
        public boolean isActivityViewClosed = false; // 标记元素是否已关闭

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            ALog.b("滑动状态：newState：" + newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //当前为停止状态
                    ALog.a("ShelfBottomCellView", "SCROLL_STATE_IDLE " + " isActivityViewClosed:" + isActivityViewClosed);
                    if (binding.container.getVisibility() == View.VISIBLE && isActivityViewClosed) {
                        // 开启元素，向左滑回
                        StoreActivityView storeActivityView = binding.container;
                        int left = storeActivityView.getLeft();
                        int measuredWidth = storeActivityView.getMeasuredWidth();
                        // The slide shifts the pendant so only a quarter of it stays on screen.
                        // For example, screenWidth 1080, left 900 and width 160 give 120 + 20 =
                        // 140, moving its left edge to 1040 and leaving 40 px visible.
                        int transX = measuredWidth * 3 / 4 + (storeActivityView.screenWidth - left - measuredWidth);
                        ALog.b("startScrollAnim：leftMark: " + left + " widthSelf :" + measuredWidth + " transX: " + transX);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(storeActivityView, "translationX", transX, 0.0F);
                        animator.setDuration(200L);
                        // The 500 ms delay holds the pendant hidden briefly after scrolling stops
                        // before it slides back over 200 ms.
                        animator.setStartDelay(500L);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        isActivityViewClosed = false;
                    }
                    break;
                // Dragging falls through to settling, so either state slides the pendant out.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 拖动状态
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //滑行状态
                    ALog.a("ShelfBottomCellView", "SCROLL_STATE_SETTLING " + " isActivityViewClosed:" + isActivityViewClosed);
                    if (binding.container.getVisibility() == View.VISIBLE && !isActivityViewClosed) {
                        // 关闭元素，向右隐藏
                        StoreActivityView storeActivityView = binding.container;
                        int left = storeActivityView.getLeft();
                        int measuredWidth = storeActivityView.getMeasuredWidth();
                        int transX = measuredWidth * 3 / 4 + (storeActivityView.screenWidth - left - measuredWidth);
                        ALog.b("startStopAnim：leftMark: " + left + " widthSelf :" + measuredWidth + " transX: " + transX);
                        // Slides from 0 to transX right away, with no start delay.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(storeActivityView, "translationX", 0.0F, transX);
                        animator.setDuration(200L);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        isActivityViewClosed = true;
                    }
                    break;
                default:
                    break;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
}
