/*
 * Shows one chapter of a book as a detail page. The page has a cover that is either an image or a
 * muted looping video, the introduction, tags, a price or sale countdown, shelf, comment and
 * report controls, and a main button that opens the chapter for reading. initData reads the
 * fragment arguments and asks ChapterDetailVM for the chapter and its list, and initParams
 * observes the view model's LiveData and several event buses; most bus events end in another
 * loadChapter request on the view model. Each loaded Chapter reaches bindChapter, which fills the
 * views, syncs the local book record, sends tracking and may start reading at once. loadChapter
 * then opens a verified local file, asks the view model to unlock the chapter, or switches to a
 * download layout handled by ChapterLoadTask, and restoreLayout switches back. Fields such as
 * chapter, book, bookId, chapterId, pendingBuy and pendingAutoLoad carry state between these steps
 * and are read and written from many callbacks.
 */
package com.obvenor.gostory.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.DetailCommentAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CommentItemBean;
import com.obvenor.gostory.bean.CommentsInfo;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.FragmentChapterDetailBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.db.manager.BookManager;
import com.obvenor.gostory.ui.chapterlist.DetailChapterListActivity;
import com.obvenor.gostory.ui.report.BookReportActivity;
import com.obvenor.gostory.view.FlowLayout;
import com.obvenor.gostory.view.detail.CommentsView;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;
import com.obvenor.gostory.view.guide.DetailLikePop;
import com.obvenor.gostory.view.guide.GuideDetailSwipePop;

import analytics.EventTracker;
import analytics.PageViewTask;
import analytics.SensorsTracker;
import app.api.BaseObserver;
import app.api.BookRepository;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.chapterdetail.listeners.BookShelfToastCallback;
import app.chapterdetail.listeners.BootInfoCallback;
import app.chapterdetail.listeners.ChapterDetailClickListener;
import app.chapterdetail.listeners.ChapterDetailRefreshTask;
import app.chapterdetail.listeners.ChapterDownloadArgs;
import app.chapterdetail.listeners.ChapterExitCallback;
import app.chapterdetail.listeners.ChapterFragmentHolder;
import chapterdetail.ChapterLoadTask;
import app.chapterdetail.listeners.CommentsCallback;
import app.chapterdetail.listeners.GuideShowTask;
import app.chapterdetail.listeners.LoadingStateCallback;
import comment.CommentCancelListener;
import comment.CommentDialog;
import app.AppGlobals;
import app.core.ClickThrottle;
import app.core.FileMd5;
import app.core.ImageLoader;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.log.debug.DebugLog;
import app.device.DensityUtils;
import app.device.DeviceInfo;
import app.device.FileUtils;
import app.dialog.RateDialog;
import app.dialog.ReportDialog;
import dialog.LoadingDialog;
import app.prefs.AppPrefs;
import rx.RxHelper;
import statusbar.StatusBarHelper;
import app.download.AppUtils;
import app.text.AppStringUtils;
import story.loader.ChapterLoader;
import app.rxbus.EventRegistry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 章节详情页面 Fragment
 *
 * <p>显示章节详情内容，包括简介、封面、阅读入口、评论与书架操作等。
 */
public class ChapterDetailFragment extends BaseFragment<FragmentChapterDetailBinding, ChapterDetailVM>
        implements View.OnClickListener, DetailCommentAdapter.CommentListener {

    public static final int defaultIndex = 0;
    /**
     * Book whose chapter is shown. It comes from the "bookId" argument or storeItemInfo and is
     * replaced by the LDB_FRESH_OTHER_BOOK event. onEventReceived compares event payloads with it,
     * so book-specific events act only for this book.
     */
    public String bookId;
    /**
     * Starts as the "chapterId" argument, -1 when absent. bindChapter overwrites it with the id of
     * each loaded chapter. The 1010 event and a switch to another book set it back to -1 before
     * reloading.
     */
    public long chapterId;
    /**
     * The "position" argument, -1 when absent; it is used only as the content_pos value written by
     * reportPageTurn.
     */
    public int position;
    /**
     * Kind of detail page, read from the "detailType" argument. With 0 the main button loads the
     * chapter; with 1 bindChapter shows the reservation layout and the button calls reportContent.
     */
    public int detailType = 0;
    /**
     * bindChapter sets this to 1 when the book's writeStatus is "Completed" and the chapter index
     * equals chapterCount, and to 0 otherwise.
     */
    public int completedFlag;
    public Chapter chapter;
    /**
     * Text placed in nameText. It starts as the store item's introduction; for each loaded chapter
     * it becomes the preview content when read is true, or the introduction otherwise.
     */
    public String previewText;
    public StoreItemInfo storeItemInfo;
    /**
     * Set back to true on each bindChapter. While it is false, a tap on infoLayout only sets
     * pendingBuy and shows a warning toast instead of loading.
     */
    public boolean canBuy = true;
    /**
     * Comment report dialog opened by onMoreClick. The isLoading observer dismisses it after a
     * successful submit, and onDestroy dismisses and drops it.
     */
    public ReportDialog readDialog;
    public String contentSource;
    public int shakeFlag;
    public Book book;
    public DetailCommentAdapter commentAdapter;
    /**
     * Number of 10-comment pages, derived in bindChapter from commentCount and never below 1.
     * loadComments requests nothing beyond this page.
     */
    public int commentPageCount = 0;
    /**
     * Whether the last comment request asked for page 1; when true, the comments observer clears
     * the adapter list before appending.
     */
    public boolean isRefreshing;
    /**
     * Set when bindChapter applies the auto-load reading layout. After that, a tap on coverImage
     * builds the exit prompt when the book is not on the shelf, instead of finishing right away.
     */
    public boolean hasShownWarning = false;
    /**
     * Pull-up source delivered by the sticky RxBus event in initParams, and passed to the AppUtils
     * tracking calls while isSinglePull is set.
     */
    public PullUpStory pullUpStory;
    public CommentDialog commentPopup;
    public String fansId;
    public String bookOtherCover;
    public int busSubscriber;
    /**
     * Set by the LDB_FRESH_NEXT_DETAIL event; while it is true, bindChapter does not show the
     * swipe guide.
     */
    public boolean guideShown = false;
    public DetailLikePop likePopup;
    /**
     * Guards the load-duration report in loadCover so it is sent at most once per fragment
     * instance.
     */
    public boolean durationReported;
    /**
     * Set in initData just before the first chapter request; loadCover measures the first
     * successful cover image load against it.
     */
    public long loadStartTime;
    public int nodeFinishCount;
    public int chapterIndex;
    public boolean isPush;
    /**
     * The "autoRead" argument. When set, bindChapter calls loadChapter right away instead of
     * waiting for a tap, then clears it unless the version check fails.
     */
    public boolean autoRead;
    public RateDialog rateDialog;
    /**
     * Minimum app version the loaded book needs. onResume rechecks it while it is above 0, and the
     * delayed part of loadChapter sets it to -1 so the update dialog stops coming back.
     */
    public int bookLeastVersion;
    public GuideDetailSwipePop swipeGuidePopup;
    /**
     * The "isSinglePull" argument. While it is set, bindChapter adds the book to the shelf and
     * starts loading at once. Each path that reports the pull-up outcome clears it, so that
     * outcome is tracked once.
     */
    public boolean isSinglePull;
    /**
     * Drives the hint rotation during downloads and the 500 ms throttle of scheduleHintRotation.
     * onDestroy clears its messages and sets it to null.
     */
    public HintHandler hintHandler = new HintHandler(this);
    /**
     * Hint texts from the loaded chapter; while a download is shown, the handler puts a random one
     * into rankText every 2 seconds.
     */
    public List<String> hintContentList;
    /**
     * True from scheduleHintRotation until the delayed what-0 message arrives 500 ms later and
     * resets it.
     */
    public boolean hintScheduled = false;
    /**
     * Sale countdown. startCountdown cancels the previous timer before creating a new one, so at
     * most one runs, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set by LDB_FRESH_NEXT_DETAIL before reloading. The next bindChapter consumes it and switches
     * to the reading layout.
     */
    public boolean pendingAutoLoad = false;
    /**
     * Set when a purchase is in progress, either by event 1009 or by a tap while canBuy is false.
     * The chapter and purchasedChapter observers clear it and repeat the main-button action with
     * the new chapter.
     */
    public boolean pendingBuy = false;

    public ChapterDetailFragment() {
    }

    /**
     * 轮播提示的 Handler，弱引用持有 Fragment
     */
    public static class HintHandler extends Handler {
        /**
         * Held weakly so a delayed message left in the queue does not keep a destroyed fragment
         * alive.
         */
        public WeakReference<ChapterDetailFragment> fragmentRef;

        public HintHandler(ChapterDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The referent can be cleared between two get() calls, so the local taken below is
            // checked again before use.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            ChapterDetailFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // 页面已关闭时直接返回
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // what 0 ends the 500 ms throttle window started in scheduleHintRotation. what 1 is
            // the hint rotation, which posts itself again every 2000 ms until one of these stops
            // it: removeMessages(1) in restoreLayout or the auto-load layout, an empty hint list,
            // or a finishing activity.
            if (msg.what == 0) {
                // 重置防重复标志
                fragment.hintScheduled = false;
            } else if (msg.what == 1) {
                if (fragment.hintContentList == null || fragment.hintContentList.size() == 0) {
                    return;
                }
                Random random = new Random();
                // nextInt(size) returns 0 to size-1, e.g. 0, 1 or 2 for three hints, so the same
                // hint can be picked twice in a row.
                int index = random.nextInt(fragment.hintContentList.size());
                fragment.binding.rankText.setText(fragment.hintContentList.get(index));
                fragment.hintHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_detail;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Handles coded RxBus events. 1006, 1007 and 1010 carry a book id String in payload and act
     * only for this book; 1009 carries a String[] in payloadArray; 1011 and 1028 reload without
     * checking the payload. A payload of another type would throw ClassCastException at the cast.
     */
    @Override
    public void onEventReceived(CodedPayload data) {
        if (data == null) {
            return;
        }
        int code = data.code;
        if (1006 == code) {
            if (TextUtils.equals((String) data.payload, bookId)) {
                // Event 1006 asks the view model to unlock the current chapter of this book, using
                // the fields bookId and chapterId.
                viewModel.unlockChapter((BaseActivity) getActivity(), bookId, chapterId);
            }
        } else if (1007 == code) {
            if (TextUtils.equals((String) data.payload, bookId)) {
                // 重新获取章节详情
                viewModel.loadChapter(bookId, chapterId, detailType, this);
                // 重新获取目录
                viewModel.loadChapterList(bookId, 0L);
            }
        } else if (1010 == code) {
            if (TextUtils.equals((String) data.payload, bookId)) {
                // 重新获取章节详情
                chapterId = -1L;
                // The reload uses -1 instead of the old id. Later reloads keep using -1 until
                // bindChapter stores the id of the returned chapter.
                viewModel.loadChapter(bookId, -1L, detailType, this);
            }
        } else if (1009 == code) {
            // Expects {bookId, chapterId}; e.g. {"b1", "42"} loads chapter 42 when b1 is shown,
            // and Long.parseLong throws NumberFormatException for a non-numeric id. pendingBuy is
            // set first so the chapter observer repeats the main-button action when the chapter
            // arrives. 2 is passed as the type, while detailType itself stays as it was.
            final String[] ids = (String[]) data.payloadArray;
            if (ids != null && ids.length > 1) {
                if (TextUtils.equals(bookId, ids[0])) {
                    final long id = Long.parseLong(ids[1]);
                    pendingBuy = true;
                    viewModel.loadChapter(bookId, id, 2, this);
                }
            }
        } else if (1011 == code) {
            viewModel.loadChapter(bookId, chapterId, detailType, this);
            // 重新获取目录
            viewModel.loadChapterList(bookId, 0L);
            // Unlike 1028, event 1011 also leaves any download layout and refreshes the chapter
            // list.
            restoreLayout();
        } else if (1028 == code) {
            viewModel.loadChapter(bookId, chapterId, detailType, this);
        }
    }

    /**
     * Runs once the binding exists. It sizes header views around the status bar, reads the
     * arguments, and configures the cover video player and the comment list. It then starts the
     * chapter, boot-info and chapter-list requests, whose results arrive through the observers
     * registered in initParams.
     */
    @Override
    public void initData() {
        // 状态栏高度
        int statusBarHeight;
        if (getActivity() == null) {
            statusBarHeight = 0;
        } else {
            // The height pushes both images 8 dp below the status bar: 8 dp at density 3 is 24 px,
            // plus a 72 px status bar gives a 96 px top margin.
            statusBarHeight = new StatusBarHelper(getActivity()).statusBarHeight;
        }
        ((ConstraintLayout.LayoutParams) binding.coverImage.getLayoutParams()).topMargin =
                DensityUtils.dpToPx(getContext(), 8.0F) + statusBarHeight;
        ((ConstraintLayout.LayoutParams) binding.lockImage.getLayoutParams()).topMargin =
                DensityUtils.dpToPx(getContext(), 8.0F) + statusBarHeight;
        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0);
        // 遮罩层高度动态设置为窗口的70%
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.overlayView.getLayoutParams();
        // Example: a 2400 px display gives an overlay 1680 px tall; the cast drops any fraction.
        layoutParams.height = (int) (height * 0.7);
        binding.overlayView.setLayoutParams(layoutParams);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            contentSource = bundle.getString("content_source");
            // -1 is the default when the caller passes no chapter, and it is sent unchanged to
            // loadChapter below.
            chapterId = bundle.getLong("chapterId", -1L);
            position = bundle.getInt("position", -1);
            autoRead = bundle.getBoolean("autoRead", false);
            isSinglePull = bundle.getBoolean("isSinglePull", false);
            isPush = bundle.getBoolean("isPush", false);
            storeItemInfo = (StoreItemInfo) bundle.getSerializable("itemInfo");
            // Shown before the first request; the chapter, purchasedChapter and errorCode
            // observers dismiss it.
            showLoadingDialog();
            // Fills the title, introduction and serial status from the store item so the page has
            // content before the chapter response arrives.
            if (storeItemInfo != null) {
                UnityBridgeUtils.setTextSafely(binding.emptyText, storeItemInfo.getBookName());
                previewText = storeItemInfo.getIntroduction();
                UnityBridgeUtils.setTextSafely(binding.nameText, previewText);
                updateWriteStatus(storeItemInfo.getWriteStatus());
            }
            // getInt defaults to 0, the readable detail type, when the argument is missing.
            detailType = bundle.getInt("detailType");
        }

        // 默认静音
        binding.videoPlayer.setMute(true);
        // 循环
        binding.videoPlayer.setLooping(true);
        // 居中裁剪
        binding.videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        // The store-item id is used only when the arguments carried no bookId.
        if (TextUtils.isEmpty(bookId) && storeItemInfo != null) {
            bookId = storeItemInfo.getBookId();
        }
        loadStartTime = System.currentTimeMillis();
        viewModel.loadChapter(bookId, chapterId, detailType, this);
        // Looks up the local record of this book before any chapter is bound; bindChapter later
        // replaces book with its own lookup.
        DBUtils.getBookInstance().detachBook();
        book = DBUtils.getBookInstance().findBookInfoByUid(bookId);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders of view type 0 for the comment list, instead of the
        // default pool size.
        recycledViewPool.setMaxRecycledViews(0, 20);
        binding.chapterList.getRecyclerView().setRecycledViewPool(recycledViewPool);
        // 配置列表
        binding.chapterList.initLinearLayoutManager();
        commentAdapter = new DetailCommentAdapter();
        commentAdapter.listener = this;
        binding.chapterList.setAdapter(commentAdapter);
        ChapterDetailVM vm = viewModel;
        // BootInfoCallback delivers its result to the view model, and the customBootInfo observer
        // then shows or hides commentLayout.
        BookRepository.SingletonHolder.INSTANCE.loadCustomBootInfo(new BootInfoCallback(vm));
        viewModel.loadChapterList(bookId, 0L);
    }

    /**
     * Registers this fragment as click listener for the page controls, and wires video state,
     * comment paging, the retry button, the press animation and rounded clipping.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        binding.lockImage.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
        binding.coinImage.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
        binding.nameText.setOnClickListener(this);
        binding.shareImage.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.menuImage.setOnClickListener(this);
        binding.videoContainer.setOnClickListener(this);
        binding.videoPlayer.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Play-state values of the video view: -1 (error) falls back to the image cover, 1
                // (preparing) shows the prepare frame, and 0 and 3 through 7 hide it. 2 is not
                // handled, so the frame keeps its last visibility.
                switch (playState) {
                    case -1:
                        // 播放出错时显示封面图
                        binding.vipImage.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        binding.videoPrepareView.frame.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 准备中显示加载
                        binding.videoPrepareView.frame.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        binding.videoPrepareView.frame.setVisibility(View.GONE);
                        break;
                }
            }
        });
        binding.chapterList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more asks for the next comment page; refresh restarts at page 1, and the
                // list is cleared when that page arrives.
                loadComments(false);
            }

            @Override
            public void onRefresh() {
                loadComments(true);
            }
        });
        binding.netErrorView.retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a network the tap is only tracked and the error view stays in place.
                if (AppUtils.isNetworkConnected()) {
                    showLoadingDialog();
                    viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 按下缩放效果
        binding.infoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // scaleXBy(0) adds nothing, so a press animates both axes to 91% over 110
                        // ms, and release or cancel returns them to 100%.
                        binding.infoLayout.animate().setDuration(110)
                                .scaleXBy(0).scaleY(0.91f)
                                .scaleXBy(0).scaleX(0.91f)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        binding.infoLayout.animate().setDuration(110).scaleX(1f).scaleY(1f).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener on infoLayout
                // still fires after the animation starts.
                return false;
            }
        });
        // 圆角裁剪
        binding.rewardAnimation.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 24 dp; setClipToOutline below keeps the reward animation
                // drawn inside this rounded rect.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtils.dpToPx(getContext(), 24.0F));
            }
        });
        binding.rewardAnimation.setClipToOutline(true);
    }

    @Override
    public ChapterDetailVM createViewModel() {
        return getViewModel(ChapterDetailVM.class);
    }

    /**
     * Registers the observers and bus subscriptions with this fragment as lifecycle owner. The
     * chapter and purchasedChapter observers run the same bind and pending-buy steps.
     */
    @Override
    public void initParams() {
        // 章节详情
        viewModel.chapter.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                Chapter bean = (Chapter) data;
                dismissLoadingDialog();
                chapter = bean;
                // bindChapter also runs with null, which shows the error view and a toast.
                bindChapter(ChapterDetailFragment.this, bean);
                // 购买后需要继续之前的操作
                if (pendingBuy) {
                    // Repeats the infoLayout tap path. For detailType 0 it starts the hint
                    // throttle, reports the play click and loads with the click throttle applied;
                    // for detailType 1 it reserves.
                    pendingBuy = false;
                    if (detailType == 0) {
                        scheduleHintRotation();
                        if (chapter == null) {
                            AppUtils.showWarningToast(R.string.toast_content504);
                        } else {
                            viewModel.reportPlayClick(chapter);
                            loadChapter(chapter, true);
                        }
                    } else if (detailType == 1) {
                        viewModel.reportContent(bookId);
                    }
                }
            }
        });
        viewModel.errorCode.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Integer data = (Integer) value;
                dismissLoadingDialog();
                // Error 12000 on a single pull is tracked with a fixed reason instead of showing
                // the error view; the warning toast is shown in both cases.
                if (data == 12000 && isSinglePull) {
                    AppUtils.trackPullUpStory(pullUpStory, "\u4e66\u7c4d\u4e0d\u5b58\u5728");
                } else {
                    // 显示无数据
                    binding.netErrorView.containerLayout.setVisibility(View.VISIBLE);
                }
                AppUtils.showWarningToast(R.string.toast_content31);
            }
        });
        // 拉新数据（粘性事件）
        RxBus.RxBusHolder.INSTANCE.subscribeSticky(this, "sticky_pull_main_detail", new RxBus.EventCallback<PullUpStory>() {
            @Override
            public void onEvent(PullUpStory story) {
                pullUpStory = story;
                // The subscription is sticky, so a PullUpStory posted before this fragment
                // subscribed is still delivered. Removing it after reading keeps a later page from
                // receiving it again.
                RxBus.RxBusHolder.INSTANCE.removeStickyEvent(story, "sticky_pull_main_detail");
            }
        });
        viewModel.subscribed.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                if ((Boolean) value) {
                    // Passes false, so the click throttle in loadChapter is skipped for this
                    // automatic load.
                    loadChapter(chapter, false);
                }
            }
        });
        viewModel.isLoading.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Result of a report submission started through onReportSubmit. true closes the
                // report dialog and false shows a failure toast; the loading dialog is dismissed
                // either way.
                Boolean data = (Boolean) value;
                dismissLoadingDialog();
                if (data) {
                    // 提交成功
                    AppUtils.showToast("Submitted");
                    if (readDialog != null) {
                        readDialog.dismiss();
                    }
                } else {
                    // 提交失败
                    AppUtils.showWarningToast(R.string.toast_content036);
                }
            }
        });
        // 刷新当前详情
        LiveEventBus.get("LDB_FRESH_DETAIL").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                DebugLog.error("liveDataBus_FRESH_DETAIL");
                restoreLayout();
                // Type 0 reloads with chapter id 0 and type 1 with the current chapterId; any
                // other value only restores the layout.
                Integer type = (Integer) object;
                if (type == 0) {
                    viewModel.loadChapter(bookId, 0L, detailType, ChapterDetailFragment.this);
                    viewModel.loadChapterList(bookId, 0L);
                } else if (type == 1) {
                    viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
                    viewModel.loadChapterList(bookId, 0L);
                }
            }
        });
        // 刷新当前详情，并阅读下一章
        LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                DebugLog.error("liveDataBus_FRESH_NEXT_DETAIL");
                // guideShown suppresses the swipe guide, and pendingAutoLoad makes the next
                // bindChapter switch to the reading layout for this chapter.
                guideShown = true;
                pendingAutoLoad = true;
                viewModel.loadChapter(bookId, (long) data, detailType, ChapterDetailFragment.this);
                // 重新获取目录
                viewModel.loadChapterList(bookId, 0L);
            }
        });
        // 阅读页恢复
        LiveEventBus.get("LDB_READ_RESTORE").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                DebugLog.error("liveDataBus_LIVEDATABUS_READ_RESTORE");
                restoreLayout();
                viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
                // 重新获取目录
                viewModel.loadChapterList(bookId, 0L);
            }
        });
        // 评论
        viewModel.comments.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                CommentsInfo info = (CommentsInfo) value;
                // An empty page changes nothing, so a refresh with no records keeps the old rows.
                // resetLoadState below runs in every case so the list can load again.
                if (info.getRecords().size() > 0) {
                    DetailCommentAdapter adapter = commentAdapter;
                    List<CommentItemBean> records = info.getRecords();
                    if (isRefreshing) {
                        adapter.comments.clear();
                    }
                    adapter.comments.addAll(records);
                    adapter.notifyDataSetChanged();
                }
                binding.chapterList.resetLoadState();
            }
        });
        viewModel.loadingLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                // true shows actionLayout in place of the comment list, and false does the
                // reverse.
                Boolean show = (Boolean) data;
                if (show) {
                    binding.actionLayout.setVisibility(View.VISIBLE);
                    binding.chapterList.setVisibility(View.GONE);
                } else {
                    binding.chapterList.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.collected.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                ((Boolean) value).booleanValue();
            }
        });
        viewModel.needRecharge.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // true sets the shelf icon to not-added, deletes the local shelf record of book
                // and shows one toast; false shows a different toast.
                Boolean bool = (Boolean) value;
                if (bool) {
                    binding.coinImage.setImageResource(R.drawable.icon_add2shelf_un);
                    // 从书架移除
                    BookManager.getInstance().deleteShelfBook(book);
                    AppUtils.showWarningToast(R.string.toast_content24);
                } else {
                    AppUtils.showWarningToast(R.string.toast_content19);
                }
            }
        });
        viewModel.paying.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The value is not read: every emission reloads the chapter and the first comment
                // page.
                Boolean data = (Boolean) value;
                // 重新加载
                viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
                loadComments(true);
            }
        });
        // 阅读其它内容
        LiveEventBus.get("LDB_FRESH_OTHER_BOOK", Book.class).observe(this, new Observer<Book>() {
            @Override
            public void onChanged(Book item) {
                // Switches this page to another book in place. book, bookId and a reset chapterId
                // are set before the reload, so each later request targets the new book.
                book = item;
                bookId = item.getBookId();
                chapterId = -1L;
                restoreLayout();
                viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
                // 重新获取目录
                viewModel.loadChapterList(bookId, 0L);
            }
        });
        viewModel.reported.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Marks the book as reserved: the page label changes and infoLayout is disabled so
                // it cannot be reserved twice.
                Boolean item = (Boolean) value;
                AppUtils.trackSubBook(bookId, book.getBookName(), "sjxq");
                binding.pageText.setText(getString(R.string.tv_total_chapter_reserved));
                TextView pageText = binding.pageText;
                int color = ContextCompat.getColor(getContext(), R.color.color_A7908B);
                if (pageText != null) {
                    pageText.setTextColor(color);
                }
                binding.infoLayout.setBackgroundResource(R.drawable.retangle19_8a98aa);
                binding.infoLayout.setEnabled(false);
            }
        });
        // 关闭详情页
        LiveEventBus.get("LDB_CLOSE_DETAIL", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String item) {
                // activity here is the inherited field, not getActivity().
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        viewModel.customBootInfo.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                CustomBootInfo data = (CustomBootInfo) value;
                // show == 1 makes commentLayout visible and keeps fansId for later; null or any
                // other value hides it.
                if (data != null && data.show == 1) {
                    fansId = data.fansId;
                    binding.commentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.commentLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.purchasedChapter.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Same steps as the chapter observer, for the chapter returned after a purchase.
                Chapter item = (Chapter) value;
                dismissLoadingDialog();
                chapter = item;
                bindChapter(ChapterDetailFragment.this, item);
                // 购买后需要继续之前的操作
                if (pendingBuy) {
                    pendingBuy = false;
                    if (detailType == 0) {
                        scheduleHintRotation();
                        if (chapter == null) {
                            AppUtils.showWarningToast(R.string.toast_content504);
                        } else {
                            viewModel.reportPlayClick(chapter);
                            loadChapter(chapter, true);
                        }
                    } else if (detailType == 1) {
                        viewModel.reportContent(bookId);
                    }
                }
            }
        });
    }

    /**
     * Leaves the download layout built in loadChapter and returns to the detail layout. It hides
     * progress and hints, shows the detail controls, re-reads cover and preview from chapter,
     * anchors nameText above action_layout, stops the hint rotation and re-enables input in
     * ChapterDetailActivity.
     */
    public final void restoreLayout() {
        binding.progressBar.hide();
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.rankText.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.coverImage.setVisibility(View.VISIBLE);
        binding.contentGroup.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.coinImage.setVisibility(View.VISIBLE);
        binding.closeImage.setVisibility(View.VISIBLE);
        binding.shareImage.setVisibility(View.VISIBLE);
        binding.authorText.setVisibility(View.VISIBLE);
        // commentCountText has text only after bindChapter has seen a positive comment count.
        if (!TextUtils.isEmpty(binding.commentCountText.getText().toString())) {
            binding.commentCountText.setVisibility(View.VISIBLE);
        }
        binding.countText.setVisibility(View.VISIBLE);
        // The lock icon and warning text appear only when the current chapter has a non-empty
        // warning.
        if (chapter != null && !TextUtils.isEmpty(chapter.warning)) {
            binding.errorText.setText(chapter.warning);
            binding.lockImage.setVisibility(View.VISIBLE);
        } else {
            binding.lockImage.setVisibility(View.GONE);
        }
        binding.nameText.setEnabled(true);
        binding.overlayView.setVisibility(View.VISIBLE);
        binding.downloadImage.setVisibility(View.VISIBLE);
        if (chapter != null) {
            // Same cover and text rule as bindChapter: read chapters show the chapter poster and
            // preview, and others show the book poster and introduction.
            if (chapter.read) {
                loadCover(chapter.chapterPoster);
                chapter.getChapterName();
                previewText = chapter.getPreviewContent();
            } else {
                loadCover(chapter.poster);
                previewText = chapter.introduction;
            }
            UnityBridgeUtils.setTextWithFont(binding.countText, getContext(),
                    "Chapter " + chapter.getIndex() + " of " + chapter.chapterCount + ": " + chapter.getChapterName());
            UnityBridgeUtils.setTextSafely(binding.nameText, previewText);
        }
        adjustPreviewEllipsis();
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.nameText.getLayoutParams();
        layoutParams.bottomToTop = R.id.action_layout;
        layoutParams.bottomMargin = DensityUtils.dpToPx(activity, 16.0F);
        // 结束提示轮播
        hintHandler.removeMessages(1);
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (!activity.isFinishing() && activity instanceof ChapterDetailActivity) {
                ((ChapterDetailActivity) activity).setInputEnabled(true);
            }
        }
    }

    /**
     * Static, taking the fragment explicitly. It applies one loaded chapter to the page, updates
     * the local book and chapter records, sends view tracking, then shows a guide or starts
     * reading. Fields it sets, such as chapterId, commentPageCount, book, previewText and canBuy,
     * are read later by click handlers and loadChapter.
     */
    public static void bindChapter(ChapterDetailFragment fragment, Chapter data) {
        if (data == null) {
            fragment.binding.netErrorView.containerLayout.setVisibility(View.VISIBLE);
            AppUtils.showWarningToast(R.string.toast_content31);
            return;
        }
        fragment.binding.infoLayout.setVisibility(View.VISIBLE);
        // 保存举报类型
        AppGlobals.secondaryList = data.bookReportTypes;
        // The book and comment report reasons are stored globally so report screens can list them.
        AppGlobals.primaryList = data.commentReportTypes;
        fragment.binding.netErrorView.containerLayout.setVisibility(View.GONE);
        fragment.bookLeastVersion = data.bookLeastVersion;
        if (data.getId() != null) {
            fragment.chapterId = data.getId();
        }
        // 评论分页，每页10条
        int commentCount = data.commentCount;
        // Ceiling of commentCount / 10: 25 comments give 3 pages, 30 give 3, and 0 gives 0, which
        // is raised to 1 below.
        if (commentCount % 10 > 0) {
            fragment.commentPageCount = commentCount / 10 + 1;
        } else {
            fragment.commentPageCount = commentCount / 10;
        }
        if (fragment.commentPageCount < 1) {
            fragment.commentPageCount = 1;
        }
        if (data.bookOtherCover != null) {
            fragment.bookOtherCover = data.bookOtherCover;
        }
        if ("Completed".equals(data.writeStatus) && data.getIndex() == data.chapterCount) {
            fragment.completedFlag = 1;
        } else {
            fragment.completedFlag = 0;
        }
        // 震动标志
        fragment.shakeFlag = data.shakeFlag;
        // Re-read from the database for each chapter. An existing record is updated with
        // fragment.chapter, which the observers set to data just before this call; otherwise a
        // record is created from data.
        fragment.book = DBUtils.getBookInstance().findBookInfo(fragment.bookId);
        if (fragment.book != null) {
            DBUtils.getBookInstance().updateCommonBook(fragment.book, fragment.chapter);
        } else {
            fragment.book = DBUtils.getBookInstance().quietDetailAddBook(data);
        }
        // 封面显示
        if (data.read) {
            fragment.loadCover(data.chapterPoster);
            fragment.previewText = data.getPreviewContent();
        } else {
            fragment.loadCover(data.poster);
            fragment.previewText = data.introduction;
        }
        UnityBridgeUtils.setTextWithFont(fragment.binding.countText, fragment.getContext(),
                "Chapter " + data.getIndex() + " of " + data.chapterCount + ": " + data.getChapterName());
        if (data.getBookId() != null && data.getId() != null) {
            DBUtils.getChapterInstance().updateChapterFromDetail(data);
        }
        fragment.chapterIndex = data.getIndex();
        UnityBridgeUtils.setTextSafely(fragment.binding.emptyText, data.bookName);
        UnityBridgeUtils.setTextSafely(fragment.binding.nameText, fragment.previewText);
        // 标签显示
        List<String> labels = data.labels;
        if (labels != null && labels.size() >= 1) {
            FlowLayout flowLayout = fragment.binding.tagsLayout;
            // Rows and row heights are cleared together with the child views, so the flow layout
            // does not reuse measurements of the previous labels.
            flowLayout.rows.clear();
            flowLayout.rowHeights.clear();
            flowLayout.removeAllViews();
            Context context = fragment.getContext();
            // Each label becomes a centered 12 sp white TextView on a bordered background; labels
            // are skipped while the fragment has no context.
            for (String text : labels) {
                if (context != null) {
                    TextView item = new TextView(context);
                    item.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                    UnityBridgeUtils.setTextSizeSp(item, 12);
                    item.setBackgroundResource(R.drawable.bg_border_se00000029);
                    UnityBridgeUtils.setTextWithFont(item, context, text.trim());
                    item.setGravity(Gravity.CENTER);
                    item.setIncludeFontPadding(false);
                    fragment.binding.tagsLayout.addView(item);
                }
            }
            fragment.binding.tagsLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.tagsLayout.setVisibility(View.GONE);
        }
        fragment.updateWriteStatus(data.writeStatus);
        fragment.binding.contentGroup.setVisibility(View.VISIBLE);
        // The VIP-exclusive branch below hides the play label and shows the VIP footer; the
        // other branches start from the label shown and the footer hidden.
        fragment.binding.pageText.setVisibility(View.VISIBLE);
        fragment.binding.footerLayout.setVisibility(View.GONE);
        // Four button states: the last chapter is finished (button disabled), a VIP reader on a
        // VIP-only chapter (enabled, no sale), a VIP-only chapter for other readers (VIP footer,
        // optional countdown), and a normal chapter (price or sale countdown).
        if (data.getIndex() == data.chapterCount && data.getChapterIsFinish() == 1) {
            // 已读到最后一章
            if ("Ongoing".equals(data.writeStatus)) {
                // For an ongoing book the next chapter's preview replaces the introduction, while
                // a completed book shows its introduction; in both cases infoLayout is disabled.
                UnityBridgeUtils.setTextSafely(fragment.binding.nameText, data.getNextPreviewContent());
                UnityBridgeUtils.setTextSafely(fragment.binding.pageText,
                        fragment.getString(R.string.tv_total_chapter_ongoing));
            } else {
                UnityBridgeUtils.setTextSafely(fragment.binding.nameText, data.introduction);
                UnityBridgeUtils.setTextSafely(fragment.binding.pageText,
                        fragment.getString(R.string.tv_total_chapter_complete));
            }
            UnityBridgeUtils.setTextWithFont(fragment.binding.countText, fragment.getContext(),
                    "Chapter " + data.getIndex() + " of " + data.chapterCount + ": " + data.getChapterName());
            fragment.binding.priceText.setTextColor(Color.parseColor("#33000000"));
            fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle19_8a98aa);
            fragment.binding.infoLayout.setEnabled(false);
        } else if (data.isVip == 1 && data.vipExclusive == 1) {
            fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle34_8a98aa);
            fragment.binding.pageText.setVisibility(View.VISIBLE);
            fragment.binding.pageText
                    .setTextColor(ContextCompat.getColor(fragment.activity, R.color.color_D8D8D8));
            fragment.binding.buyText.setVisibility(View.GONE);
            fragment.binding.sidebarLayout.setVisibility(View.GONE);
            fragment.binding.footerLayout.setVisibility(View.GONE);
            fragment.binding.infoLayout.setEnabled(true);
            fragment.binding.videoContainer.setVisibility(View.GONE);
            fragment.binding.timeText.setVisibility(View.GONE);
        } else if (data.vipExclusive == 1) {
            fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle34_8a98aa);
            fragment.binding.pageText.setVisibility(View.GONE);
            fragment.binding.buyText.setVisibility(View.GONE);
            fragment.binding.sidebarLayout.setVisibility(View.GONE);
            fragment.binding.footerLayout.setVisibility(View.VISIBLE);
            fragment.binding.videoContainer.setVisibility(View.GONE);
            // salesRemainTimes is in milliseconds. Type 1 shows the VIP entry and a plain
            // countdown, type 2 a countdown prefixed "Free ", and other types hide timeText.
            if (data.salesRemainTimes > 0L) {
                if (data.getSalesType() == 1) {
                    fragment.binding.videoContainer.setVisibility(View.VISIBLE);
                    fragment.startCountdown(data.salesRemainTimes, 1);
                    fragment.binding.timeText.setVisibility(View.VISIBLE);
                } else if (data.getSalesType() == 2) {
                    fragment.binding.timeText.setVisibility(View.VISIBLE);
                    fragment.startCountdown(data.salesRemainTimes, 0);
                    fragment.binding.videoContainer.setVisibility(View.GONE);
                } else {
                    fragment.binding.timeText.setVisibility(View.GONE);
                }
            }
        } else {
            fragment.binding.timeText.setVisibility(View.GONE);
            fragment.binding.videoContainer.setVisibility(View.GONE);
            fragment.binding.sidebarLayout.setVisibility(View.GONE);
            // timeText is hidden in this branch, so startCountdown writes the countdown into
            // buyText.
            if (data.salesRemainTimes > 0L) {
                if (data.getSalesType() == 1) {
                    fragment.binding.videoContainer.setVisibility(View.VISIBLE);
                    fragment.binding.buyText.setVisibility(View.VISIBLE);
                    fragment.startCountdown(data.salesRemainTimes, 1);
                    fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle34);
                } else if (data.getSalesType() == 2) {
                    fragment.binding.buyText.setVisibility(View.VISIBLE);
                    fragment.startCountdown(data.salesRemainTimes, 0);
                    fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle34);
                } else {
                    fragment.binding.buyText.setVisibility(View.GONE);
                }
            } else {
                fragment.binding.buyText.setVisibility(View.GONE);
                // An empty chapterKey means the chapter is not unlocked, so the price is shown.
                // salesType 0 shows price alone; any other value shows discountPrice, with price
                // struck through in statusText.
                if (TextUtils.isEmpty(data.chapterKey)) {
                    if (data.salesType == 0) {
                        UnityBridgeUtils.setTextSafely(fragment.binding.priceText,
                                new StringBuilder("").append(data.price).toString());
                        fragment.binding.statusText.setVisibility(View.GONE);
                    } else {
                        // 折扣价，原价加删除线
                        UnityBridgeUtils.setTextSafely(fragment.binding.priceText,
                                new StringBuilder("").append(data.discountPrice).toString());
                        UnityBridgeUtils.setTextSafely(fragment.binding.statusText,
                                new StringBuilder("").append(data.price).toString());
                        // The strike-through flag is OR-ed into the existing paint flags, so other
                        // flags are kept.
                        fragment.binding.statusText.getPaint().setFlags(
                                fragment.binding.statusText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        fragment.binding.statusText.setVisibility(View.VISIBLE);
                    }
                    fragment.binding.priceText.setVisibility(View.VISIBLE);
                    fragment.binding.sidebarLayout.setVisibility(View.VISIBLE);
                    fragment.binding.videoContainer.setVisibility(View.VISIBLE);
                } else {
                    // 已购买
                    fragment.binding.priceText.setVisibility(View.GONE);
                }
                fragment.binding.priceText.setTextColor(Color.parseColor("#FFFCFC"));
                fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle35);
            }
            fragment.binding.pageText
                    .setTextColor(ContextCompat.getColor(fragment.activity, R.color.color_CACAD0));
            UnityBridgeUtils.setTextSafely(fragment.binding.pageText,
                    fragment.getString(R.string.tv_total_chapter_canread));
            fragment.binding.infoLayout.setEnabled(true);
        }
        // 校验简介是否需要展开
        fragment.adjustPreviewEllipsis();
        // Same rule as restoreLayout: a warning shows the lock icon and its text, and no warning
        // hides the icon.
        if (!TextUtils.isEmpty(data.warning)) {
            fragment.binding.errorText.setText(data.warning);
            fragment.binding.lockImage.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.lockImage.setVisibility(View.GONE);
        }
        // 加入书架人数
        if (data.addLibraryCount > 0) {
            // The shelf icon reflects book.isAddBook only when addLibraryCount is positive;
            // otherwise it always shows not-added.
            fragment.binding.authorText.setText(data.addLibraryCountDisplay);
            fragment.binding.authorText.setVisibility(View.VISIBLE);
            Book current = fragment.book;
            if (current != null && current.isAddBook == 1) {
                fragment.binding.coinImage.setImageResource(R.drawable.icon_add2shelf);
            } else {
                fragment.binding.coinImage.setImageResource(R.drawable.icon_add2shelf_un);
            }
        } else {
            fragment.binding.coinImage.setImageResource(R.drawable.icon_add2shelf_un);
            fragment.binding.authorText.setVisibility(View.GONE);
        }
        // 评论数
        int totalComments = data.commentCount;
        if (totalComments > 0) {
            // Counts are cut to one decimal, not rounded: 1500 shows 1.5k, 1999 shows 1.9k and
            // 1234567 shows 1.2m. Counts up to 999 are shown as they are.
            if (totalComments > 999 && totalComments <= 999999) {
                BigDecimal decimal = BigDecimal.valueOf(totalComments).divide(BigDecimal.valueOf(1000L), 1, RoundingMode.DOWN);
                fragment.binding.commentCountText.setText(decimal + "k");
            } else if (totalComments > 999999) {
                BigDecimal decimal = BigDecimal.valueOf(totalComments).divide(BigDecimal.valueOf(1000000L), 1, RoundingMode.DOWN);
                fragment.binding.commentCountText.setText(decimal + "m");
            } else {
                fragment.binding.commentCountText
                        .setText(new StringBuilder("").append(data.commentCount).toString());
            }
            // The comment button is made visible here; with no comments its visibility is left as
            // it was.
            fragment.binding.shareImage.setVisibility(View.VISIBLE);
            fragment.binding.commentCountText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.commentCountText.setVisibility(View.GONE);
        }
        // 保存提示词列表
        fragment.hintContentList = data.hintContent;
        fragment.binding.wordCountText.setText("Comments (" + data.commentCount + ")");
        fragment.nodeFinishCount = data.nodeFinishCount;
        // A normal open only shows the cover. A single pull or autoRead starts loadChapter at
        // once, and a single pull also puts the book on the shelf first.
        if (!fragment.isSinglePull && !fragment.autoRead) {
            fragment.binding.coverImage.setVisibility(View.VISIBLE);
        } else {
            if (fragment.isSinglePull) {
                // 单本拉起时默认加入书架
                Chapter current = fragment.chapter;
                // The click description built here is stored as readerFrom of the shelf record.
                String clickJson = AppUtils.buildClickJson("dbnzs", "dbnzs", "\u5355\u672c\u4e66", "0", "zone_nzs",
                        "\u5355\u672c\u4e66", "0", current.bookId, current.bookName, "0", "BOOK").toString();
                ChapterDetailVM vm = fragment.viewModel;
                Chapter source = fragment.chapter;
                String sourceBookId = source.bookId;
                Book shelfBook = DBUtils.getBookInstance().findBookInfoByUid(sourceBookId);
                // A missing record is inserted already on the shelf with initStatus 4, and a
                // record not yet on the shelf is updated the same way. A record already on the
                // shelf is left untouched. addToShelf is called with false in both changing cases.
                if (shelfBook == null) {
                    Book newBook = new Book();
                    newBook.bookId = sourceBookId;
                    newBook.isAddBook = 1;
                    newBook.bookName = source.bookName;
                    newBook.cover = source.cover;
                    newBook.pseudonym = source.pseudonym;
                    newBook.initStatus = 4;
                    newBook.bookMark = "normal";
                    newBook.readerFrom = clickJson;
                    DBUtils.getBookInstance().insertBook(newBook);
                    vm.addToShelf(sourceBookId, false);
                } else if (shelfBook.isAddBook != 1) {
                    shelfBook.isAddBook = 1;
                    shelfBook.initStatus = 4;
                    shelfBook.lastReadTime = new StringBuilder("").append(System.currentTimeMillis()).toString();
                    shelfBook.bookMark = "normal";
                    shelfBook.readerFrom = clickJson;
                    DBUtils.getBookInstance().updateBook(shelfBook);
                    vm.addToShelf(sourceBookId, false);
                }
            }
            // false skips the click throttle, since no tap started this load.
            fragment.loadChapter(fragment.chapter, false);
        }
        // 自动阅读下一章时恢复为阅读布局
        if (fragment.pendingAutoLoad) {
            // Consumed once. It switches to the reading layout used for the next chapter, disables
            // input in ChapterDetailActivity, and sets hasShownWarning so that leaving through the
            // cover asks first.
            fragment.pendingAutoLoad = false;
            fragment.binding.progressBar.hide();
            fragment.binding.loadingAnimation.setVisibility(View.GONE);
            fragment.binding.rankText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) fragment.binding.infoLayout.getLayoutParams();
            // Same full-width infoLayout constraints as the reservation layout below.
            layoutParams.leftMargin = DensityUtils.dpToPx(fragment.activity, 16.0F);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            // 撑满
            layoutParams.matchConstraintPercentWidth = 1f;
            layoutParams.matchConstraintDefaultWidth = 0;
            fragment.binding.infoLayout.setLayoutParams(layoutParams);
            fragment.binding.tagsLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(fragment.binding.titleText.getText())) {
                fragment.binding.titleText.setVisibility(View.VISIBLE);
            }
            fragment.binding.nameText.setMaxLines(7);
            fragment.binding.infoLayout.setVisibility(View.VISIBLE);
            fragment.binding.coverImage.setVisibility(View.VISIBLE);
            fragment.binding.coinImage.setVisibility(View.GONE);
            fragment.binding.closeImage.setVisibility(View.GONE);
            fragment.binding.shareImage.setVisibility(View.GONE);
            fragment.binding.authorText.setVisibility(View.GONE);
            fragment.binding.commentCountText.setVisibility(View.GONE);
            fragment.binding.lockImage.setVisibility(View.GONE);
            fragment.binding.contentGroup.setVisibility(View.GONE);
            fragment.binding.overlayView.setVisibility(View.VISIBLE);
            fragment.binding.downloadImage.setVisibility(View.VISIBLE);
            // 结束提示轮播
            fragment.hintHandler.removeMessages(1);
            if (fragment.getActivity() != null) {
                Activity activity = fragment.getActivity();
                if (!activity.isFinishing() && activity instanceof ChapterDetailActivity) {
                    ((ChapterDetailActivity) activity).setInputEnabled(false);
                }
            }
            fragment.hasShownWarning = true;
        }
        // 待更新（预约）类型
        if (fragment.detailType == 1) {
            // detailType 1 hides the reading, price and shelf controls. reserveFlag 0 leaves a
            // working reservation button; any other value shows the reserved label with the button
            // disabled, as the reported observer does.
            fragment.binding.lockImage.setVisibility(View.GONE);
            fragment.binding.contentGroup.setVisibility(View.GONE);
            fragment.binding.sidebarLayout.setVisibility(View.GONE);
            fragment.binding.countText.setVisibility(View.GONE);
            fragment.binding.videoContainer.setVisibility(View.GONE);
            fragment.binding.buyText.setVisibility(View.GONE);
            fragment.binding.timeText.setVisibility(View.GONE);
            fragment.binding.closeImage.setVisibility(View.GONE);
            fragment.binding.coinImage.setVisibility(View.GONE);
            fragment.binding.shareImage.setVisibility(View.GONE);
            fragment.binding.commentCountText.setVisibility(View.GONE);
            fragment.binding.priceText.setVisibility(View.GONE);
            fragment.binding.statusText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) fragment.binding.infoLayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(fragment.activity, 16.0F);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            // 撑满
            layoutParams.matchConstraintPercentWidth = 1f;
            layoutParams.matchConstraintDefaultWidth = 0;
            fragment.binding.infoLayout.setLayoutParams(layoutParams);
            if (data.getReserveFlag() == 0) {
                fragment.binding.pageText.setText(fragment.getString(R.string.tv_total_chapter_next));
                fragment.binding.pageText.setTextColor(Color.parseColor("#FFFCFC"));
                fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle35);
                fragment.binding.infoLayout.setEnabled(true);
            } else {
                fragment.binding.pageText.setText(fragment.getString(R.string.tv_total_chapter_reserved));
                TextView pageText = fragment.binding.pageText;
                int color = ContextCompat.getColor(fragment.getContext(), R.color.color_A7908B);
                if (pageText != null) {
                    pageText.setTextColor(color);
                }
                fragment.binding.infoLayout.setBackgroundResource(R.drawable.retangle19_8a98aa);
                fragment.binding.infoLayout.setEnabled(false);
            }
        }
        // Values for the viewBookDetail event. The chapter id comes from the field set above, so
        // it is the loaded chapter's id whenever the chapter had one.
        String bookId = data.bookId;
        String bookTitle = data.bookName;
        boolean isInShelf = fragment.book.isAddBook == 1;
        String writeStatus = data.writeStatus;
        String chapterId = String.valueOf(fragment.chapterId);
        String chapterTitle = data.chapterName;
        int chapterIndex = fragment.chapterIndex;
        // "Ongoing" maps to one fixed label and every other status, null included, to the other.
        String serialStatus = "Ongoing".equals(writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
        try {
            String source = AppPrefs.getGhForReadJson();
            JSONObject object;
            // A non-empty stored source JSON from AppPrefs is used as the base properties;
            // otherwise SensorsTracker builds them for the book. A malformed stored JSON ends in
            // the catch and this event is not sent.
            if (!TextUtils.isEmpty(source)) {
                object = new JSONObject(source);
            } else {
                object = SensorsTracker.bookReaderProperties(bookId);
            }
            object.put("item_id", SensorsTracker.orEmpty(bookId));
            object.put("item_name", SensorsTracker.orEmpty(bookTitle));
            object.put("serial_status", serialStatus);
            object.put("is_bookshelf", isInShelf);
            object.put("triggerDate", AppUtils.formatNowDateTime());
            object.put("chapter_id", chapterId);
            object.put("chapter_name", chapterTitle);
            object.put("chapter_number", chapterIndex);
            sensorsTracker.track2("viewBookDetail", object);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // 页面浏览埋点
        HashMap<String, Object> params = new HashMap<>();
        params.put("bid", fragment.chapter.bookId);
        params.put("book_name", fragment.chapter.bookName);
        params.put("cid", fragment.chapter.id);
        params.put("chapter_name", fragment.chapter.chapterName);
        params.put("chapter_number", fragment.chapter.index);
        params.put("serial_status", "Ongoing".equals(fragment.chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3");
        params.put("is_bookshelf", fragment.book.isAddBook == 1);
        params.put("is_sub", fragment.detailType);
        // The page-view parameters are merged with the book's readerFrom, then posted to run on
        // the tracker's main handler.
        params = AppUtils.mergeJsonParams(params, fragment.book.readerFrom);
        EventTracker eventTracker = EventTracker.getInstance();
        String pageName = fragment.getPageName();
        eventTracker.mainHandler.post(new PageViewTask(eventTracker, pageName, params, ""));
        fragment.canBuy = true;
        // Guides are shown only when the version check passes, and autoRead is cleared only then,
        // so with a too-old app autoRead stays set for the next bind.
        if (!fragment.checkVersionTooLow(data.bookLeastVersion)) {
            if (!fragment.isSinglePull && !fragment.autoRead && fragment.detailType != 1) {
                Chapter current = fragment.chapter;
                if (current != null && current.vipExclusive != 1) {
                    // The swipe guide shows when the "guide.play" preference is true and no
                    // next-chapter event set guideShown. The preference is then cleared, so it
                    // shows once.
                    if (AppPrefs.getBooleanWithDefault("guide.play", false) && !fragment.guideShown) {
                        // 横滑引导
                        fragment.swipeGuidePopup = new GuideDetailSwipePop(fragment.getContext());
                        fragment.swipeGuidePopup.setPopupGravity(Gravity.CENTER);
                        fragment.swipeGuidePopup.showPopupWindow();
                        AppPrefs.setBoolean("guide.play", false);
                    } else if (AppPrefs.getBooleanWithDefault("global.first.open.detail", true)
                            && fragment.binding.coinImage.getVisibility() != View.GONE
                            && fragment.binding.videoContainer.getVisibility() != View.VISIBLE
                            && (fragment.chapter.getIndex() != fragment.chapter.chapterCount
                            || fragment.chapter.getChapterIsFinish() != 1)) {
                        // 首次进入详情的点赞引导
                        boolean isVip = fragment.chapter != null && fragment.chapter.vipExclusive == 1;
                        // The like guide shows once per install, through
                        // "global.first.open.detail". It needs the shelf icon visible, the VIP
                        // entry hidden, and a chapter that is not the finished last chapter.
                        fragment.likePopup = new DetailLikePop(fragment.getContext(),
                                fragment.binding.shareImage.getVisibility() == View.VISIBLE,
                                new ChapterDetailClickListener(fragment));
                        fragment.likePopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
                        fragment.likePopup.setPopupGravity(Gravity.BOTTOM);
                        fragment.likePopup.showPopupWindow();
                        // Posted so GuideShowTask runs after infoLayout's next layout pass.
                        fragment.binding.infoLayout.post(new GuideShowTask(fragment, isVip));
                        AppPrefs.setBoolean("global.first.open.detail", false);
                    }
                }
            }
            // 重置
            fragment.autoRead = false;
        }
    }

    /**
     * Local path of a chapter file, BOOK_BASE_URL + bookId + "/" + chapterId; e.g. bookId "b1" and
     * id 42 give BOOK_BASE_URL + "b1/42". A null chapter gives "".
     */
    public static String getChapterFilePath(Chapter chapter) {
        if (chapter == null) {
            return "";
        }
        return ChapterLoader.BOOK_BASE_URL + chapter.getBookId() + "/" + chapter.getId();
    }

    /**
     * 时分秒倒计时
     */
    public void startCountdown(long duration, int type) {
        // Only one countdown runs: the old one is cancelled before the new one is created and
        // started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms left gives 1 h, 2 min and 5 s, shown as "01:02:05", or "Free
                // 01:02:05" when type is 0. Hours are not capped, so 100 hours shows "100".
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished - hours * (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                StringBuilder sb = new StringBuilder();
                if (type == 0) {
                    sb.append("Free ");
                }
                sb.append(formatTimeUnit(hours))
                        .append(":")
                        .append(formatTimeUnit(minutes))
                        .append(":")
                        .append(formatTimeUnit(seconds));

                // Writes into timeText when it is visible, otherwise into buyText, matching the
                // branch of bindChapter that started the countdown.
                if (binding.timeText.getVisibility() == View.VISIBLE) {
                    UnityBridgeUtils.setTextSafely(binding.timeText, sb.toString());
                } else {
                    UnityBridgeUtils.setTextSafely(binding.buyText, sb.toString());
                }
            }

            // When the sale ends, the chapter is reloaded so bindChapter shows the post-sale
            // state.
            @Override
            public void onFinish() {
                // 刷新
                viewModel.loadChapter(bookId, chapterId, detailType, ChapterDetailFragment.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * Pads a value to at least two digits: 0 gives "00", 5 gives "05", 12 gives "12", and 123
     * stays "123".
     */
    public final String formatTimeUnit(long timeValue) {
        if (timeValue == 0) {
            return "00";
        }
        String timeStr = String.valueOf(timeValue);
        if (timeStr.length() == 0) {
            return "00";
        } else if (timeStr.length() == 1) {
            return "0" + timeStr;
        } else {
            return "" + timeValue;
        }
    }

    /**
     * Dispatches on the clicked view by identity. The final line tracks the click, and branches
     * that return early call trackViewOnClick themselves.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == binding.coverImage) {
            // While a download is shown, a cover tap cancels it: the layout is restored and the
            // cancel is reported instead of leaving the page.
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                restoreLayout();
                // 用户取消下载
                viewModel.reportCancelDownload(chapter, isSinglePull);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            boolean isInShelf = false;
            if (chapter != null) {
                Book item = DBUtils.getBookInstance().findBookInfo(chapter.bookId);
                if (item != null && item.isAddBook == 1) {
                    isInShelf = true;
                }
            }
            // After the auto-load layout, a book not on the shelf gets an exit prompt built with
            // ChapterExitCallback as listener. Otherwise closing is reported and the activity
            // finishes.
            if (hasShownWarning && !isInShelf) {
                LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.setTexts(getString(R.string.tv_exit4), getString(R.string.tv_exit2), getString(R.string.tv_exit3), getString(R.string.tv_exit1));
                loadingDialog.listener = new ChapterExitCallback(this);
            } else {
                viewModel.reportDetailClose(chapter);
                getActivity().finish();
            }
        } else if (v == binding.menuImage) {
            // Reports the menu click and opens BookReportActivity for this book; nothing happens
            // before a chapter is loaded.
            if (chapter != null) {
                // 举报点击上报
                HashMap<String, Object> actionProps = new HashMap<>();
                actionProps.put("book_name", chapter.bookName);
                actionProps.put("book_id", bookId);
                EventTracker eventTracker = EventTracker.getInstance();
                // postRequestAndGetResult returns the SensorsTracker, which then records the same
                // properties as JSON.
                AppStringUtils.postRequestAndGetResult(eventTracker, "bookClickReport", actionProps, eventTracker.mainHandler)
                        .track2("bookClickReport", AppUtils.mapToJson(actionProps));

                String bid = bookId;
                String title = chapter.bookName;
                Activity host = (BaseActivity) activity;
                Intent intent = new Intent(host, BookReportActivity.class);
                intent.putExtra("bookId", bid);
                intent.putExtra("bookName", title);
                host.startActivity(intent);
            }
        } else if (v == binding.coinImage) {
            if (chapter == null) {
                AppUtils.showWarningToast(R.string.toast_content504);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Adds the book to the shelf when the local book is known and not on it. Otherwise it
            // asks the server to remove the chapter's book, and BookShelfToastCallback handles the
            // reply.
            if (book != null && book.isAddBook != 1) {
                viewModel.reportFavoriteClick(chapter);
                showBookShelfAddedState();
            } else {
                // 移出书架
                ArrayList<String> idList = new ArrayList<>();
                idList.add(chapter.getBookId());
                ChapterDetailVM vm = viewModel;
                if (!AppUtils.isListEmpty(idList)) {
                    BookRepository.SingletonHolder.INSTANCE.deleteShelfBooks(vm, idList, new BookShelfToastCallback(vm));
                }
            }
        } else if (v == binding.infoLayout) {
            // Main button; a network connection is needed before anything else happens.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showWarningToast(R.string.toast_net_work);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // detailType 0 loads the chapter with the click throttle (true), and detailType 1
            // reserves. While canBuy is false the tap is remembered in pendingBuy instead.
            if (canBuy) {
                if (detailType == 0) {
                    scheduleHintRotation();
                    if (chapter == null) {
                        AppUtils.showWarningToast(R.string.toast_content504);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    viewModel.reportPlayClick(chapter);
                    loadChapter(chapter, true);
                } else if (detailType == 1) {
                    viewModel.reportContent(bookId);
                }
            } else {
                pendingBuy = true;
                AppUtils.showWarningToast(R.string.toast_content107);
            }
        } else if (v == binding.closeImage) {
            // Opens the chapter list. The download layout makes closeImage INVISIBLE, and a tap on
            // it then only starts the hint throttle and returns.
            scheduleHintRotation();
            if (chapter == null) {
                AppUtils.showWarningToast(R.string.toast_content504);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (binding.closeImage.getVisibility() == View.INVISIBLE) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 目录点击上报
            Chapter current = chapter;
            if (current != null) {
                String bookId = current.getBookId();
                String bookTitle = current.bookName;
                String serialStatus = "Ongoing".equals(current.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
                Long id = current.id;
                long chapterIdValue;
                if (id != null) {
                    chapterIdValue = id;
                } else {
                    chapterIdValue = 0L;
                }
                int index = current.getIndex();
                String chapterTitle = current.getChapterName();
                HashMap<String, Object> map = new HashMap<>();
                map.put("bid", bookId);
                map.put("cid", chapterIdValue);
                map.put("bname", bookTitle);
                map.put("cname", chapterTitle);
                map.put("index", index);
                map.put("serial_status", serialStatus);
                EventTracker.getInstance().logClick("zjxq", "zjlb", null, map);
                SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                String chapterIdText = String.valueOf(chapterIdValue);
                String indexText = String.valueOf(index);
                try {
                    JSONObject object = new JSONObject();
                    object.put("item_id", bookId);
                    object.put("item_name", bookTitle);
                    object.put("serial_status", serialStatus);
                    object.put("chapter_id", chapterIdText);
                    object.put("chapter_number", indexText);
                    object.put("chapter_name", chapterTitle);
                    sensorsTracker.track2("chapterListMenuClick", object);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Activity activity = this.activity;
            String bookId = this.bookId;
            long chapterId = this.chapterId;
            int bookVersion = chapter.bookLeastVersion;
            // Rapid repeat taps are dropped, so the list activity is not opened twice.
            if (!ClickThrottle.isRapidRepeat()) {
                Intent intent = new Intent(activity, DetailChapterListActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("isShowAutoSub", false);
                // bookVersion passes the loaded chapter's minimum version on to the list activity.
                intent.putExtra("bookVersion", bookVersion);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_detail_page_bottom_in, R.anim.anim_detail_page_bottom_out);
            }
        } else if (v == binding.lockImage) {
            // 展开/收起提示
            if (binding.playerControlsLayout.getVisibility() == View.VISIBLE) {
                // A lock-icon tap shows or hides the warning panel and its play image together.
                binding.playerControlsLayout.setVisibility(View.GONE);
                binding.playImage.setVisibility(View.GONE);
            } else {
                binding.playerControlsLayout.setVisibility(View.VISIBLE);
                binding.playImage.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.nameText) {
            // Expands from 3 to 7 lines only when the last visible line is ellipsized; any other
            // tap collapses to 3 lines. getLayout() is null before the first layout pass, and that
            // exception is caught and logged below.
            try {
                if (binding.nameText.getLayout()
                        .getEllipsisCount(binding.nameText.getLineCount() - 1) > 0
                        && binding.nameText.getMaxLines() == 3) {
                    // 简介展开
                    binding.nameText.setMaxLines(7);
                    binding.topSpacer.setVisibility(View.GONE);
                    // 显示作者名
                    if (chapter != null && !TextUtils.isEmpty(chapter.pseudonym)) {
                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_red_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.titleText.setCompoundDrawables(drawable, null, null, null);
                        binding.titleText
                                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                        UnityBridgeUtils.setTextWithFont(binding.titleText, getContext(), chapter.pseudonym);
                        binding.titleText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 简介收起
                    binding.nameText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // 获取简介的行数
                    int lines = UnityBridgeUtils.measureLineCount(binding.nameText,
                            binding.nameText.getWidth());
                    // The text is measured first so measureLineCount works on the current text and
                    // width; e.g. 5 lines keeps topSpacer visible and hides the pen name.
                    binding.nameText.setMaxLines(3);
                    if (lines > 3) {
                        binding.topSpacer.setVisibility(View.VISIBLE);
                        binding.titleText.setVisibility(View.GONE);
                    } else {
                        binding.topSpacer.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ALog.e(ex);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (v == binding.shareImage) {
            // 点击评论按钮
            scheduleHintRotation();
            // 弹出评论列表
            binding.headerLayout.setVisibility(View.VISIBLE);
            // Opens the comment panel on page 1 and sends the comment-show and comment-click
            // events. Input in ChapterDetailActivity stays disabled until backImage closes the
            // panel.
            loadComments(true);
            if (chapter != null) {
                String bookId = chapter.getBookId();
                String bookTitle = chapter.bookName;
                String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
                Long id = chapter.id;
                long chapterIdValue = id != null ? id.longValue() : 0L;
                int chapterIndex = chapter.getIndex();
                String chapterTitle = chapter.getChapterName();
                SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                String chapterIdText = "" + chapterIdValue;
                try {
                    JSONObject object = new JSONObject();
                    object.put("item_id", bookId);
                    object.put("item_name", bookTitle);
                    object.put("serial_status", serialStatus);
                    object.put("chapter_id", chapterIdText);
                    object.put("chapter_number", chapterIndex);
                    object.put("chapter_name", chapterTitle);
                    sensorsTracker.track2("bookCommentShow", object);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (chapter != null) {
                String bookId = chapter.getBookId();
                String bookTitle = chapter.bookName;
                String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
                Long id = chapter.id;
                long chapterIdValue = id != null ? id.longValue() : 0L;
                int chapterIndex = chapter.getIndex();
                String chapterTitle = chapter.getChapterName();
                SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                String chapterIdText = "" + chapterIdValue;
                try {
                    JSONObject object = new JSONObject();
                    object.put("item_id", bookId);
                    object.put("item_name", bookTitle);
                    object.put("serial_status", serialStatus);
                    object.put("chapter_id", chapterIdText);
                    object.put("chapter_number", chapterIndex);
                    object.put("chapter_name", chapterTitle);
                    sensorsTracker.track2("commentClick", object);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (getActivity() != null) {
                Activity activity = getActivity();
                if (!activity.isFinishing() && activity instanceof ChapterDetailActivity) {
                    ((ChapterDetailActivity) activity).setInputEnabled(false);
                }
            }
        } else if (v == binding.backImage) {
            // 关闭评论面板
            binding.headerLayout.setVisibility(View.GONE);
            // Closing resets the draft text to the post-a-comment placeholder and scrolls the list
            // back to the top for the next open.
            binding.chapterList.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.GONE);
            binding.dateText.setText(getResources().getString(R.string.post_a_comment));
            binding.chapterList.recyclerView.scrollToPosition(0);
            if (getActivity() != null) {
                Activity activity = getActivity();
                if (!activity.isFinishing() && activity instanceof ChapterDetailActivity) {
                    ((ChapterDetailActivity) activity).setInputEnabled(true);
                }
            }
        } else if (v == binding.bottomLayout) {
            // 弹出评论输入框
            if (!ClickThrottle.isRapidRepeat() && getActivity() != null) {
                // Commenting needs a login; without one the login page opens.
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin((BaseActivity) getActivity());
                } else {
                    // A new dialog is built on each tap, and dateText holds the draft. While it
                    // still equals the placeholder it becomes the hint with the disabled send
                    // icon; otherwise it is put back into the input.
                    commentPopup = new CommentDialog((BaseActivity) getActivity(), new ChapterFragmentHolder(this));
                    if (!commentPopup.isShowing()) {
                        String dateText = binding.dateText.getText().toString();
                        CommentDialog dialog = commentPopup;
                        String bid = bookId;
                        String bookName = book.bookName;
                        dialog.bookId = bid;
                        if (dialog.inputEdit != null) {
                            if (dateText.equals(dialog.getContext().getResources().getString(R.string.post_a_comment))) {
                                dialog.inputEdit.setHint(dateText);
                                dialog.submitIcon.setImageResource(R.drawable.icon_post_comment_disabled);
                            } else {
                                dialog.inputEdit.setText(dateText);
                                dialog.submitIcon.setImageResource(R.drawable.icon_post_comment);
                            }
                        }
                        dialog.setOnCancelListener(new CommentCancelListener(dialog));
                        dialog.inputEdit.requestFocus();
                        commentPopup.show();
                    }
                }
            }
        } else if (v == binding.toolbarLayout) {
            // 发布评论
            if (!ClickThrottle.isRapidRepeat()) {
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin((BaseActivity) getActivity());
                } else {
                    String trim = binding.dateText.getText().toString().trim();
                    // Text is trimmed first, and 1 to 500 characters are sent. For example, 501
                    // characters show the too-long toast and only spaces show the empty toast.
                    // Nothing is sent while bookId is empty.
                    if (!TextUtils.isEmpty(trim) && trim.length() != 0) {
                        if (trim.length() > 500) {
                            AppUtils.showToast(getString(R.string.rp_send_max_content));
                        } else if (!TextUtils.isEmpty(bookId)) {
                            ChapterDetailVM vm = viewModel;
                            // The text is sent with chapter id 0; LoadingStateCallback reports the
                            // outcome to the view model, which the isLoading observer shows.
                            BookRepository.SingletonHolder.INSTANCE.reportParagraph(bookId, 0L, trim, 0, 1, 0, "", new LoadingStateCallback(vm));
                        }
                    } else {
                        AppUtils.showToast(getString(R.string.rp_send_empty_content));
                    }
                }
            }
        } else if (v == binding.commentLayout) {
            AppUtils.trackFbClick("sjpl");
            // Tracks the click and opens a chat through DeviceInfo.openMessengerChat.
            DeviceInfo.openMessengerChat(activity);
        } else if (v == binding.headerLayout) {
            // 不处理点击
        } else if (v == binding.videoContainer) {
            if (chapter == null) {
                AppUtils.showWarningToast(R.string.toast_content504);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The VIP page opens with type 2 for a VIP-only chapter and 4 otherwise.
            int type = chapter.vipExclusive == 1 ? 2 : 4;
            PageNavigator.openVipPage((BaseActivity) activity, getPageName(), "zjxq", "\u7ae0\u8282\u8be6\u60c5", bookId, chapter.bookName, type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Releases the player and removes pending hint messages, so no handler callback reaches this
     * fragment after destruction. Dialogs, guides and the countdown are closed and dropped, and
     * the event registration behind onEventReceived is removed.
     */
    @Override
    public void onDestroy() {
        binding.videoPlayer.release();
        super.onDestroy();
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
            hintHandler = null;
        }
        // 置空避免内存泄露
        if (readDialog != null) {
            readDialog.dismiss();
            readDialog = null;
        }
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }
        if (likePopup != null) {
            likePopup.onDestroy();
            likePopup = null;
        }
        // 横滑引导
        if (swipeGuidePopup != null) {
            swipeGuidePopup.onDestroy();
            swipeGuidePopup = null;
        }
        // Cancelling stops onFinish from reloading the chapter after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        EventRegistry.EventRegistryHolder.INSTANCE.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is visible only for an mp4 cover, so image covers skip both pause and resume.
        if (binding.videoPlayer.getVisibility() == View.VISIBLE) {
            binding.videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, mute follows the music preference, replacing the mute set in initData.
        if (binding.videoPlayer.getVisibility() == View.VISIBLE) {
            // 同步静音状态
            binding.videoPlayer.setMute(!AppPrefs.isMusicOn());
            binding.videoPlayer.resume();
        }
        // Rechecks on return to the page; bookLeastVersion is -1 once loading has started, so no
        // dialog follows then.
        if (bookLeastVersion > 0) {
            checkVersionTooLow(bookLeastVersion);
        }
    }

    /**
     * 判断当前版本是否过低，过低时弹出提示
     *
     * @param bookLeastVersion 书籍要求的最低版本
     */
    public final boolean checkVersionTooLow(int bookLeastVersion) {
        // Returns true, greys infoLayout and shows the single reused update dialog only when
        // bookLeastVersion is above 2 and the fragment is resumed. A value of 3 blocks; 2 or 0
        // pass. While the fragment is not resumed it returns false whatever the value.
        boolean flag = false;
        if (bookLeastVersion > 2 && isResumed()) {
            flag = true;
            binding.infoLayout.setBackgroundResource(R.drawable.retangle19_8a98aa);
            if (rateDialog == null) {
                rateDialog = new RateDialog(getContext(), new RateListener(this));
            }
            if (!rateDialog.isShowing()) {
                rateDialog.show();
            }
        }
        return flag;
    }

    /**
     * 分页加载评论
     */
    public final void loadComments(boolean isRefresh) {
        // The page number lives on the view model: a refresh restarts at 1, and load more
        // increases it by one.
        isRefreshing = isRefresh;
        ChapterDetailVM vm = viewModel;
        if (isRefresh) {
            vm.currentIndex = 1;
        } else {
            vm.currentIndex++;
        }
        vm.bookId = bookId;
        int pageCount = commentPageCount;
        int pageNo = vm.currentIndex;
        // Page pageNo is requested, 10 comments per page, only up to commentPageCount; with 3
        // pages, a fourth load-more only resets the list's load state. CommentsCallback delivers
        // the page to the comments observer.
        if (pageNo <= pageCount) {
            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
            String commentBookId = vm.bookId;
            CommentsCallback callback = new CommentsCallback(vm);
            HashMap<String, Object> map = new HashMap<>();
            map.put("bookId", commentBookId);
            map.put("pageNo", pageNo);
            map.put("pageSize", 10);
            map.put("chapterId", 0L);
            map.put("level", "1");
            map.put("referId", "0");
            map.put("paragraphId", "");
            RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getBookComments(map)).subscribe(callback);
        } else {
            binding.chapterList.resetLoadState();
        }
    }

    /**
     * 翻页来源记录
     */
    public final void reportPageTurn() {
        // Runs only when the cached source JSON is non-empty and names another book as content_id.
        // It then stores a new source record for this book under "gh.for.read.json". chapter must
        // be non-null here.
        JSONObject gh = AppUtils.getCachedJson();
        if (gh.length() > 0) {
            String contentId = gh.optString("content_id");
            if (!TextUtils.equals(bookId, contentId)) {
                String currentBookId = bookId;
                String bookName = chapter.bookName;
                String pos = new StringBuilder("").append(position).toString();
                String source = contentSource;
                String itemId = bookId;
                String ts = UnityBridgeUtils.currentTimestamp();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("origin", "sjxq");
                    jsonObject.put("action", "2");
                    jsonObject.put("channel_id", "sjxq_fy");
                    jsonObject.put("channel_name", "\u4e66\u7c4d\u8be6\u60c5\u7ffb\u9875");
                    jsonObject.put("channel_pos", "0");
                    jsonObject.put("column_id", "sjxq_fy");
                    jsonObject.put("column_name", "\u4e66\u7c4d\u8be6\u60c5\u7ffb\u9875");
                    jsonObject.put("column_pos", "0");
                    jsonObject.put("content_id", currentBookId);
                    jsonObject.put("content_name", bookName);
                    jsonObject.put("content_pos", pos);
                    jsonObject.put("content_type", "BOOK");
                    jsonObject.put("content_source", source);
                    jsonObject.put("trigger_time", ts);
                    jsonObject.put("triggerDate", AppUtils.formatNowDateTime());
                    jsonObject.put("item_name", bookName);
                    jsonObject.put("item_id", itemId);
                    AppPrefs.setString("gh.for.read.json", jsonObject.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示已添加书架的状态
     */
    public final void showBookShelfAddedState() {
        // Marks the book as on the shelf locally, then on the server through addToShelf, then
        // tracks the add.
        binding.coinImage.setImageResource(R.drawable.icon_add2shelf);
        // 当前书籍的来源信息
        String ref;
        JSONObject gh = AppUtils.getCachedJson();
        if (gh.length() > 0) {
            String contentId = gh.optString("content_id");
            String itemId = gh.optString("item_id");
            // The cached source is kept as readerFrom only when it refers to this book by
            // content_id or item_id.
            if (TextUtils.equals(bookId, contentId) || TextUtils.equals(bookId, itemId)) {
                ref = gh.toString();
            } else {
                ref = "";
            }
        } else {
            ref = "";
        }
        String bookName = "";
        // Without a local record, a new one is inserted, filled from storeItemInfo when present.
        // initStatus is 2 here, where a single pull uses 4.
        if (book == null) {
            Book item = new Book();
            item.bookId = bookId;
            item.isAddBook = 1;
            if (storeItemInfo != null) {
                bookName = storeItemInfo.getBookName();
                item.bookName = storeItemInfo.getBookName();
                item.cover = storeItemInfo.getCover();
                item.pseudonym = storeItemInfo.getPseudonym();
            }
            item.initStatus = 2;
            if (!TextUtils.isEmpty(ref)) {
                item.readerFrom = ref;
            }
            item.bookMark = "normal";
            DBUtils.getBookInstance().insertBook(item);
        } else {
            book.isAddBook = 1;
            book.initStatus = 2;
            bookName = book.bookName;
            book.lastReadTime = new StringBuilder("").append(System.currentTimeMillis()).toString();
            book.bookMark = "normal";
            if (!TextUtils.isEmpty(ref)) {
                book.readerFrom = ref;
            }
            DBUtils.getBookInstance().updateBook(book);
        }
        // true here, where the automatic add in bindChapter passes false.
        viewModel.addToShelf(bookId, true);
        // 埋点
        if (chapter != null) {
            AppUtils.trackAddToBookShelf(bookId, bookName, chapter.writeStatus, chapterId, chapter.chapterName, chapter.getIndex(), "bookdetail");
        }
    }

    /**
     * 加载章节内容并进入阅读
     */
    public void loadChapter(Chapter book, boolean isAllowDownload) {
        // book is a Chapter. A chapter without an id only shows the cover and a toast. Otherwise
        // the throttle, the version check and the VIP gate may stop it; after 110 ms it opens a
        // verified local file, unlocks the chapter, or starts a download.
        if (book != null && book.getId() != null) {
            // 防止快速点击
            if (isAllowDownload && ClickThrottle.isRapidRepeat()) {
                // Loads from bindChapter and the subscribed observer pass false and are never
                // throttled; taps and resumed purchases pass true.
                DebugLog.error("\u5feb\u901f\u70b9\u51fb\u963b\u6b62");
                return;
            }
            // 检测当前版本是否过低
            if (checkVersionTooLow(book.bookLeastVersion)) {
                if (isSinglePull) {
                    AppUtils.trackPullUpStory(pullUpStory, "\u9700\u8981\u66f4\u65b0");
                    isSinglePull = false;
                }
                return;
            }
            // 非会员的会员专享章节跳转会员页
            if (book.isVip != 1 && book.vipExclusive == 1 && TextUtils.isEmpty(book.chapterKey)) {
                // A non-VIP reader without a chapter key on a VIP-only chapter is sent to the VIP
                // page with type 2 instead of loading.
                PageNavigator.openVipPage((BaseActivity) activity, getPageName(), "zjxq", "\u7ae0\u8282\u8be6\u60c5", book.bookId, book.bookName, 2);
                return;
            }
            AppUtils.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set to -1 so onResume no longer rechecks the version once loading has begun.
                    bookLeastVersion = -1;
                    String path = getChapterFilePath(book);
                    if (FileUtils.isFilePath(path)) {
                        Chapter item = DBUtils.getChapterInstance().findChapterInfo(book.getBookId(), book.getId());
                        // 本地文件完整时直接打开阅读
                        if (TextUtils.equals(FileMd5.md5(new File(path)), book.getMd5()) && item != null && !TextUtils.isEmpty(item.chapterKey)) {
                            DebugLog.error("\u672c\u5730\u5b58\u5728\u672a\u89e3\u5bc6\u672a\u89e3\u538b\u7684\u521d\u59cb\u6587\u4ef6 \u521d\u59cb\u6587\u4ef6 md5\u4e00\u81f4\uff0c\u4e0d\u91cd\u590d\u4e0b\u8f7d");
                            if (isSinglePull) {
                                AppUtils.trackPullUpSuccess(pullUpStory);
                                AppUtils.trackBsOneBookPull(pullUpStory);
                                isSinglePull = false;
                            }
                            reportPageTurn();
                            PageNavigator.openReadActivityFromChapter(getActivity(), book);
                            // ChapterDetailRefreshTask runs 800 ms after the reader is opened.
                            AppUtils.scheduleDelayed(new ChapterDetailRefreshTask(ChapterDetailFragment.this), 800L);
                            return;
                        }
                    }
                    Chapter item = DBUtils.getChapterInstance().findChapterInfo(book.getBookId(), book.getId());
                    // A stored chapter with no key and a price of 0 or more goes to unlock; a
                    // missing record, or one with a key, is downloaded.
                    if (item != null && TextUtils.isEmpty(item.chapterKey) && item.price >= 0) {
                        // 需要付费解锁
                        if (isSinglePull) {
                            AppUtils.trackPullUpStory(pullUpStory, "\u6b64\u7ae0\u8282\u9700\u8981\u4ed8\u8d39");
                            isSinglePull = false;
                        }
                        reportPageTurn();
                        AppUtils.updateBookReaderFrom(bookId);
                        // Uses the fields bookId and chapterId, not the ids of the passed chapter.
                        viewModel.unlockChapter((BaseActivity) getActivity(), bookId, chapterId);
                    } else {
                        DebugLog.error("\u6267\u884c\u4e0b\u8f7d");
                        // 下载上报
                        Chapter current = chapter;
                        boolean isPull = isSinglePull;
                        if (current != null) {
                            String currentBookId = current.getBookId();
                            String bookTitle = current.bookName;
                            String serialStatus;
                            if ("Ongoing".equals(current.writeStatus)) {
                                serialStatus = "\u8fde\u8f7d";
                            } else {
                                serialStatus = "\u5b8c\u7ed3";
                            }
                            long chapterIdValue = 0L;
                            Long id = current.id;
                            if (id != null) {
                                chapterIdValue = id;
                            }
                            int index = current.getIndex();
                            String chapterTitle = current.getChapterName();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("item_id", currentBookId);
                            map.put("item_name", bookTitle);
                            map.put("serial_status", serialStatus);
                            map.put("chapter_id", String.valueOf(chapterIdValue));
                            map.put("chapter_number", index);
                            map.put("chapter_name", chapterTitle);
                            map.put("is_pullbook", isPull);
                            EventTracker eventTracker = EventTracker.getInstance();
                            // download_resource is tracked twice: as a map through the event
                            // tracker and as JSON through the returned SensorsTracker. is_pullbook
                            // records whether this load came from a single pull.
                            SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "download_resource", map, eventTracker.mainHandler);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("item_id", currentBookId);
                                object.put("item_name", bookTitle);
                                object.put("serial_status", serialStatus);
                                object.put("chapter_id", String.valueOf(chapterIdValue));
                                object.put("chapter_number", index);
                                object.put("chapter_name", chapterTitle);
                                object.put("is_pullbook", isPull);
                                sensorsTracker.track2("downloadResource", object);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // 切换为下载中布局
                        binding.progressBar.show();
                        // In the download layout the cover and closeImage are only INVISIBLE.
                        // onClick recognises the download state by progressBar and ignores taps on
                        // closeImage.
                        binding.loadingAnimation.setVisibility(View.VISIBLE);
                        binding.rankText.setVisibility(View.VISIBLE);
                        binding.nameText.setVisibility(View.VISIBLE);
                        binding.contentGroup.setVisibility(View.GONE);
                        binding.tagsLayout.setVisibility(View.GONE);
                        binding.emptyText.setVisibility(View.VISIBLE);
                        binding.coverImage.setVisibility(View.INVISIBLE);
                        binding.videoContainer.setVisibility(View.GONE);
                        binding.infoLayout.setVisibility(View.GONE);
                        binding.coinImage.setVisibility(View.GONE);
                        binding.closeImage.setVisibility(View.INVISIBLE);
                        binding.shareImage.setVisibility(View.GONE);
                        binding.authorText.setVisibility(View.GONE);
                        binding.commentCountText.setVisibility(View.GONE);
                        binding.countText.setVisibility(View.VISIBLE);
                        binding.lockImage.setVisibility(View.GONE);
                        binding.overlayView.setVisibility(View.VISIBLE);
                        binding.downloadImage.setVisibility(View.VISIBLE);
                        binding.playerControlsLayout.setVisibility(View.GONE);
                        binding.playImage.setVisibility(View.GONE);
                        binding.buyText.setVisibility(View.GONE);
                        binding.timeText.setVisibility(View.GONE);
                        binding.nameText.setMaxLines(7);
                        binding.nameText.setEnabled(false);
                        binding.topSpacer.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) binding.nameText.getLayoutParams();
                        // nameText moves above error_text with a 22 dp margin; restoreLayout moves
                        // it back above action_layout.
                        layoutParams.bottomToTop = R.id.error_text;
                        layoutParams.bottomMargin = DensityUtils.dpToPx(activity, 22.0F);
                        binding.nameText.setLayoutParams(layoutParams);
                        if (chapter != null) {
                            loadCover(chapter.chapterPoster);
                            if (!TextUtils.isEmpty(binding.titleText.getText())) {
                                binding.titleText.setVisibility(View.VISIBLE);
                            }
                            UnityBridgeUtils.setTextSafely(binding.nameText, chapter.getPreviewContent());
                            // 开始提示轮播
                            hintHandler.removeMessages(1);
                            // Removing first keeps a single rotation chain when loading starts
                            // again while hints are already rotating.
                            hintHandler.sendEmptyMessage(1);
                            if (getActivity() != null) {
                                Activity activity = getActivity();
                                if (!activity.isFinishing() && activity instanceof ChapterDetailActivity) {
                                    ((ChapterDetailActivity) activity).setInputEnabled(false);
                                }
                            }
                        }
                        binding.progressBar.setProgress(0);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams params2 =
                                (ConstraintLayout.LayoutParams) binding.loadingAnimation.getLayoutParams();
                        // The Lottie view is shifted 25 dp left and progress starts at 0.
                        // ChapterLoadTask is given the stored chapter record, which may be null.
                        params2.leftMargin = -DensityUtils.dpToPx(getContext(), 25.0F);
                        binding.loadingAnimation.setLayoutParams(params2);
                        binding.loadingAnimation.setVisibility(View.VISIBLE);
                        AppUtils.submitBackgroundTask(new ChapterLoadTask(ChapterDetailFragment.this, item));
                    }
                }
            }, 110L);
            return;
        }
        // Reached only for a null chapter or one without an id.
        binding.coverImage.setVisibility(View.VISIBLE);
        if (isSinglePull) {
            AppUtils.trackPullUpStory(pullUpStory, "\u65e0\u7ae0\u8282");
            isSinglePull = false;
        }
        AppUtils.showWarningToast(R.string.toast_content504);
    }

    /**
     * 加载封面：mp4 播放视频，否则加载图片
     */
    public final void loadCover(String videoCover) {
        // A URL containing ".mp4" anywhere plays in the muted looping player and hides the image.
        // Anything else, including an empty value, releases the player and loads the image.
        if (!TextUtils.isEmpty(videoCover) && videoCover.contains(".mp4")) {
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.vipImage.setVisibility(View.GONE);
            // setUrl and start run only when nothing is playing. A video started while the
            // fragment is not resumed is paused at once, and onResume resumes it.
            if (!binding.videoPlayer.isPlaying()) {
                binding.videoPlayer.setUrl(videoCover);
                binding.videoPlayer.start();
                if (!isResumed()) {
                    binding.videoPlayer.pause();
                }
            }
        } else {
            binding.videoPlayer.setVisibility(View.GONE);
            binding.videoPlayer.release();
            binding.vipImage.setVisibility(View.VISIBLE);
            ImageLoader.withFragment(this).loadUrl(videoCover, binding.vipImage, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure and set the image itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                        DataSource dataSource, boolean isFirstResource) {
                    // 只上报一次首次加载耗时
                    if (!durationReported) {
                        Book book = ChapterDetailFragment.this.book;
                        Chapter chapter = ChapterDetailFragment.this.chapter;
                        // Whole seconds since loadStartTime, e.g. 3500 ms gives 3.
                        int duration = (int) ((System.currentTimeMillis() - loadStartTime) / 1000L);
                        if (book != null && chapter != null) {
                            String serialStatus = "Ongoing".equals(chapter.writeStatus) ? "\u8fde\u8f7d" : "\u5b8c\u7ed3";
                            boolean isFirstRead = !book.read;
                            // A book counts as a first read only when it was never read and the
                            // chapter index is at most 1.
                            if (isFirstRead && chapter.index > 1) {
                                isFirstRead = false;
                            }
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("item_id", book.bookId);
                            params.put("item_name", book.bookName);
                            params.put("serial_status", serialStatus);
                            params.put("item_is_first_read", isFirstRead);
                            params.put("is_first_time_read", AppPrefs.isFirstBook());
                            params.put("duration", duration);
                            EventTracker eventTracker = EventTracker.getInstance();
                            AppStringUtils.postRequestAndGetResult(eventTracker, "Bookdetail_load_duration", params, eventTracker.mainHandler)
                                    .track2("Bookdetail_load_duration", AppUtils.mapToJson(params, null));
                        }
                        durationReported = true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 更新连载状态显示
     *
     * @param writeStatus 连载状态
     */
    public final void updateWriteStatus(String writeStatus) {
        // Only "Ongoing" gets the ongoing label and icon; any other status, null included, shows
        // the completed ones.
        if ("Ongoing".equals(writeStatus)) {
            UnityBridgeUtils.setTextSafely(binding.subtitleText, getString(R.string.tv_total_chapter_ongoing));
            TextView subtitleText = binding.subtitleText;
            int color = ContextCompat.getColor(getContext(), R.color.color_8A98AA);
            if (subtitleText != null) {
                subtitleText.setTextColor(color);
            }
            binding.unlockImage.setImageResource(R.drawable.icon_sub);
        } else {
            binding.unlockImage.setImageResource(R.drawable.icon_sub2);
            TextView subtitleText = binding.subtitleText;
            int color = ContextCompat.getColor(getContext(), R.color.color_999999);
            if (subtitleText != null) {
                subtitleText.setTextColor(color);
            }
            UnityBridgeUtils.setTextSafely(binding.subtitleText, getString(R.string.tv_total_chapter_complete));
        }
    }

    public interface ChapterListener {
    }

    /**
     * Listener of the update-app RateDialog; its rate button opens the store through this page.
     */
    public static class RateListener implements RateDialog.DialogListener {
        /**
         * Strong reference to the page; the dialog holding this listener is dismissed and dropped
         * in onDestroy.
         */
        public final ChapterDetailFragment fragment;

        public RateListener(ChapterDetailFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * A comment's more button: the report dialog for that comment (ReportDialog, report/add).
     */
    @Override
    public void onMoreClick(CommentsView view) {
        CommentItemBean item = view.commentItem;
        if (item != null) {
            // ChapterDownloadArgs carries this fragment, the comment text and its id to the
            // dialog. Keeping the dialog in readDialog lets the isLoading observer and onDestroy
            // close it.
            readDialog = new ReportDialog(getContext(), new ChapterDownloadArgs(this, item.getContent(), item.getId()));
            readDialog.show();
        }
    }

    /**
     * A comment's like icon: ct001/praise toggles the user's like; the row shows the new state.
     */
    @Override
    public void onLikeClick(CommentsView view) {
        CommentItemBean item = view.commentItem;
        if (item == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", item.getId());
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.praiseComment(map)).subscribe(new BaseObserver() {
            @Override
            public void handleData(Object data) {
                // The like is flipped locally only after the server accepts it: not liked with 10
                // likes becomes liked with 11, and liked with 11 becomes not liked with 10. On
                // failure nothing changes and a toast appears.
                item.setPraise(!item.isPraise());
                item.setLikeNum(item.getLikeNum() + (item.isPraise() ? 1 : -1));
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                AppUtils.showWarningToast(R.string.toast_content31);
            }
        });
    }

    /**
     * Called by ReportDialog when a report is submitted; the loading dialog stays until the
     * result arrives in the isLoading observer.
     */
    public void onReportSubmit() {
        showLoadingDialog();
    }

    /**
     * 下载进度相关的视图与参数
     */
    public static class DownloadProgressHolder {
        /**
         * Held weakly so a running download does not keep the page alive; the other fields hold
         * the views and numbers of one download.
         */
        public final WeakReference<ChapterDetailFragment> fragmentRef;
        public final ContentLoadingProgressBar progressBar;
        public final LottieAnimationView animationView;
        public final Chapter chapter;
        public final ConstraintLayout.LayoutParams animationParams;
        public final long totalLength;
        public final double percent;
        public final int step;

        public DownloadProgressHolder(WeakReference<ChapterDetailFragment> fragmentRef, ContentLoadingProgressBar progressBar,
                LottieAnimationView animationView, Chapter sourceChapter, Chapter chapter, int index, long totalLength,
                int step, int percentValue, String path, int flag, int mode) {
            this.fragmentRef = fragmentRef;
            this.progressBar = progressBar;
            this.animationView = animationView;
            this.chapter = chapter;
            // The Lottie layout params are captured once, when the holder is built.
            this.animationParams = (ConstraintLayout.LayoutParams) animationView.getLayoutParams();
            this.totalLength = totalLength;
            // A percent given as 0 to 100 becomes a fraction; e.g. 45 gives about 0.45, computed
            // in float before widening to double.
            this.percent = percentValue / 100.0F;
            this.step = step;
        }
    }

    /**
     * 调度提示轮播，500ms 内只触发一次
     */
    public final void scheduleHintRotation() {
        // Only schedules the what-0 reset; the hint text rotation itself starts in loadChapter.
        // For example, three taps within 500 ms send one message.
        if (hintScheduled) {
            return;
        }
        hintScheduled = true;
        hintHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 简介未被省略时隐藏展开标记并显示作者名
     */
    public final void adjustPreviewEllipsis() {
        try {
            // When the last line is not ellipsized, the spacer is hidden and the pen name is shown
            // with the arrow icon; when it is ellipsized nothing changes. A TextView not yet laid
            // out has no layout, and the resulting exception is caught and logged.
            if (binding.nameText.getLayout()
                    .getEllipsisCount(binding.nameText.getLineCount() - 1) < 1) {
                binding.topSpacer.setVisibility(View.GONE);
                if (chapter == null || TextUtils.isEmpty(chapter.pseudonym)) {
                    return;
                }
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_red_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.titleText.setCompoundDrawables(drawable, null, null, null);
                binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                UnityBridgeUtils.setTextWithFont(binding.titleText, getContext(), chapter.pseudonym);
                binding.titleText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ALog.e(ex);
        }
    }
}
