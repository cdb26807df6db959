/*
 * Hosts the Unity-based story reader inside an Android activity and serves as the native side of a
 * request/response bridge with it. Unity calls unityCallNative with an api name and an index. The
 * index is parked in pendingCallbacks, and the answer goes back either at once or later from a
 * LiveData or LiveEventBus observer, after which the entry is removed. The fields bookId,
 * chapterId, nodeId and roleLook hold the current reading position: handleIntent fills them on
 * launch and on each new intent, and Unity's node and chapter calls update them. Progress saves go
 * through the view model, with uploadedChapters deciding when a save is forced, and lifecycle
 * callbacks forward input, pause, resume and memory events to the embedded player.
 */
package com.obvenor.gostory.ui.read;

import basedialog.ErrorDialog;

import dialog.LoadingDialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import analytics.EventTracker;
import analytics.SensorsTracker;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.rxbus.CodedPayload;
import app.core.ClickThrottle;
import app.core.FileMd5;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.log.debug.DebugLog;
import app.device.DensityUtils;
import app.device.FileUtils;
import app.dialog.BookListDialog;
import app.dialog.BookRecommendDialog;
import app.dialog.ReaderRecommendDialog;
import app.json.JsonConverter;
import loader.ChapterDownloadTask;
import story.loader.ChapterLoader;
import story.loader.ChapterManager2;
import app.device2.DeviceHeaders;
import app.text.AppStringUtils;
import app.prefs.AppPrefs;
import app.read.listener.ReadOrderListener;
import app.read.listener.DiamondGiftListener;
import app.read.listener.DiamondGiftRewardListener;
import app.read.listener.HomeRecommendBookListener;
import app.read.listener.ReadActivityCloseListener;
import app.read.listener.ReadBookShelfListener;
import app.read.listener.RecommendLastListener;
import app.read.listener.UserInfoLiveDataListener;
import rx.RxHelper;
import app.download.AppUtils;

import com.dz.unity.BridgeDelegate;
import com.dz.unity.UnityBridgeInterface;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ConsumeDiamondRequest;
import com.obvenor.gostory.bean.SaveBookProgress;
import com.obvenor.gostory.bean.SnapShot;
import com.obvenor.gostory.bean.UnityData;
import com.obvenor.gostory.bean.UnityP;
import com.obvenor.gostory.bean.UnityParams;
import com.obvenor.gostory.bean.UnityResult;
import com.obvenor.gostory.bean.UnityRole;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.databinding.ActivityReadBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.view.GSUnityPlayer;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadActivity extends BaseActivity<ActivityReadBinding, ReadVM> implements BridgeDelegate, IUnityPlayerLifecycleEvents {

    /**
     * Current reading position shared by the bridge replies and the progress saves. roleLook
     * starts as an empty string and is only replaced by a non-empty intent extra or a
     * gs_set_role_look call. nodeId is replaced on every handleIntent, even with null, and an
     * empty nodeId makes uploadSnapshot skip saving.
     */
    public String bookId, roleLook = "", nodeId, nodeContent, optionId;
    public long chapterId;
    /**
     * Set on each resume and on gs_unity_loaded. Elapsed time since this point is added to the
     * chapter's stored readTime in onPause and when moving to the next chapter.
     */
    public long pageStartTime;
    /**
     * Set by returnToMain so that the following onPause does not save a snapshot while the
     * activity is leaving for the main screen.
     */
    public boolean exiting = false;
    /**
     * Option ids already paid for in the current chapter. They come from the intent or the next
     * chapter's record and are passed to Unity in the gs_get_chapter reply.
     */
    public ArrayList<String> payedOptionIds;
    public JsonConverter unityJsonHelper;
    public Book book;
    public ErrorDialog unityErrorDialog;
    public ReaderRecommendDialog chapterListDialog;
    public BookListDialog exitDialog;
    /**
     * Both values are recomputed by refreshMemberStatus from preferences. They are sent to Unity
     * in the chapter, pay-option and member-enter replies.
     */
    public int memberStatus;
    public int diamondDiscount;
    public int chapterIndex;
    /**
     * nodeFinishCount comes from the intent or chapter record and goes to Unity in gs_get_chapter.
     * openNodeFinishCount is what Unity last reported in gs_open_node, and it goes into every
     * progress save.
     */
    public int nodeFinishCount;
    public int openNodeFinishCount = 0;
    /**
     * Becomes 1 when Unity claims a diamond gift and is sent with each later progress save. It is
     * reset to 0 once gs_get_next_chapter has saved the chapter's final progress.
     */
    public int giftRewardFlag = 0;
    public String bookOtherCover;
    public int bookEnd;//0未完结 1已完结
    public int shakeFlag;
    public List<Long> freeOptions, freeMaterials;
    public int freeOptionCount, freeMaterialCount;
    /**
     * Set only on the first gs_unity_loaded and never reset. Exit and settings durations therefore
     * measure from the first time the player finished loading in this activity instance.
     */
    public long readStartTime;

    @Override
    public int getStatusBarColor() {
        // Zero is passed back as the status bar colour for this full-screen reader.
        return 0;
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    @Override
    public void onRefreshRequested() {

    }

    //保存已上报的chapterid,避免重复保存.
    public HashMap<Long, Boolean> uploadedChapters = new HashMap<>();

    /**
     * Maps each Unity api name to the index of its latest outstanding request. A second call with
     * the same api name overwrites the index, so only the newest request is answered. Every
     * responder checks containsKey, replies with the stored index and then removes the entry,
     * which keeps late or repeated native events from sending a second reply.
     */
    public Map<String, Integer> pendingCallbacks = new HashMap<>();

    public GSUnityPlayer unityPlayer;

    /**
     * resumeTime marks the start of the duration sent in onPause's read_duration event. initTime
     * marks activity creation for the Unity_Start_duration event on gs_close_mask.
     */
    public long resumeTime, initTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // Action 2 is KeyEvent.ACTION_MULTIPLE. Those events go straight to the player, and all
        // other key events take the normal dispatch path, which ends in onKeyDown/onKeyUp and also
        // forwards them to the player.
        if (paramKeyEvent.getAction() == 2) return unityPlayer.injectEvent(paramKeyEvent);
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // The window is made secure, blocking screenshots and screen recording, only when all
        // three hold: the Unity dev preference is not 1, dev mode is off, and the base URL matches
        // that one address. The layout id is returned in every case.
        if (AppPrefs.getUnityDev() != 1) {
            if (!AppPrefs.isDevModel() && TextUtils.equals(DeviceHeaders.getBaseUrl(), "https://api.reader.example/")) {
                //截屏、录屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        return R.layout.activity_read;
    }

    @Override
    public void initData() {
        DebugLog.error("initData");
        // The cached book is dropped first so that findBookInfo below reads the book from the
        // database again.
        DBUtils.getBookInstance().detachBook();
        // The bridge delegate is registered before the player is created, so Unity's calls into
        // unityCallNative and unityPrintLog can reach this activity from the start.
        UnityBridgeInterface.getInstance().setDelegate(this);
        unityPlayer = new GSUnityPlayer(this);
        binding.bottomContainer.addView(unityPlayer);
        unityPlayer.requestFocus();
        //创建UnityPlayer视图并将其添加到窗口
        Intent intent = getIntent();
        initTime = System.currentTimeMillis();
        // handleIntent must run before the book lookup, because it is what sets bookId. isNew is
        // false here, so no pending next-chapter reply is sent on first launch.
        handleIntent(intent, false);
        unityJsonHelper = new JsonConverter();
        book = DBUtils.getBookInstance().findBookInfo(bookId);
        binding.titleText.setText(book.bookName);
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(ReadVM.class);
    }

    @Override
    public void observeViewModel() {
        // A positive chapter id marks that chapter as already saved, so uploadSnapshot will not
        // save it again. The activity finishes whether or not the id is positive.
        LiveEventBus.get("LDB_DOWNLOAD_FINISH", Long.class).observe(this, cid -> {
            if (cid > 0) {
                if (uploadedChapters != null) {
                    uploadedChapters.put(cid, true);
                }
            }
            finish();
        });
        // Decides what to do with the next chapter's details. If the chapter file exists at
        // BOOK_BASE_URL/bookId/chapterId and its bookLeastVersion is at most 2, a locked chapter
        // is unlocked when coins allow, and a chapter whose key is present and whose file MD5
        // matches is shown in place. Every other case asks the main side to refresh the chapter
        // through LDB_FRESH_NEXT_DETAIL and closes the reader.
        LiveEventBus.get("LDB_READ_CHAPTER_DETAIL", Chapter.class).observe(this, chapter -> {
            if (chapter == null) return;
            String bookId = chapter.getBookId();
            long chapterId = chapter.id;
            StringBuilder pathBuilder = new StringBuilder();
            AppStringUtils.appendThreeStrings(pathBuilder, ChapterLoader.BOOK_BASE_URL, bookId, "/");
            String chapterPath = pathBuilder.append(chapterId).toString();
            // rc is the stored copy of the chapter, and its chapterKey decides whether the chapter
            // still needs unlocking. The incoming chapter's own key is checked later for the
            // integrity test.
            Chapter rc = DBUtils.getChapterInstance().findChapterInfo(bookId, chapter.id);
            if (FileUtils.isFilePath(chapterPath) && chapter.bookLeastVersion <= 2) {
                File nextReadFile = new File(chapterPath);
                String localService = FileMd5.md5(nextReadFile);
                if (TextUtils.isEmpty(rc.chapterKey) && chapter.price >= 0) {
                    int coins;
                    try {
                        // Coins are kept as a string preference. If parsing fails, for example on
                        // "abc", the balance counts as 0, so only chapters priced 0 pass the
                        // balance check below.
                        coins = Integer.parseInt(AppPrefs.getCoins());
                    } catch (Exception e) {
                        ALog.e(e);
                        coins = 0;
                    }
                    //余额足够时先下载解锁本章
                    if (coins >= chapter.price) {
                        ReadVM vm = viewModel;
                        Book unlockBook = DBUtils.getBookInstance().findBookInfoByUid(this.bookId);
                        Chapter unlockChapter = DBUtils.getChapterInstance().findChapterInfo(this.bookId, chapterId);
                        ChapterManager2.getInstance().loadChapter(unlockBook, unlockChapter, true, new ReadOrderListener(vm, this, unlockBook, chapterId));
                        return;
                    }
                }
                //如果章节完整性没问题,刷新返回
                if (!TextUtils.isEmpty(chapter.chapterKey) && TextUtils.equals(localService, chapter.getMd5())) {
                    if (pendingCallbacks.containsKey("gs_get_next_chapter")) {
                        this.chapterId = chapter.id;
                        this.bookId = chapter.bookId;
                        // chapter.index looks 1-based here, so chapterIndex keeps index - 1.
                        // Example: a chapter with index 5 stores chapterIndex 4.
                        chapterIndex = chapter.index - 1;
                        payedOptionIds = chapter.payedOptionIds;
                        SnapShot snapShot = chapter.snapshot;
                        this.nodeId = null; // an unread chapter (no snapshot) starts at its beginning
                        if (snapShot != null) {
                            this.roleLook = snapShot.snapshot;
                            this.nodeId = snapShot.nodeId;
                        }
                        nodeFinishCount = chapter.nodeFinishCount;
                        shakeFlag = chapter.shakeFlag;
                        bookOtherCover = chapter.bookOtherCover;

                        // The book counts as ended only when its write status is "Completed" and
                        // this chapter's index equals chapterCount, meaning the last chapter is
                        // open.
                        if ("Completed".equals(chapter.writeStatus) && chapter.getIndex() == chapter.chapterCount) {
                            bookEnd = 1;
                        } else {
                            bookEnd = 0;
                        }
                        freeOptions = chapter.freeOptions;
                        freeMaterials = chapter.freeMaterials;
                        freeOptionCount = chapter.freeOptionCount;
                        freeMaterialCount = chapter.freeMaterialCount;

                        binding.titleText.setText(chapter.bookName);
                        binding.chapterText.setText(AppStringUtils.newBuilderFromString("Chapter ").append(chapter.index).append(" | ").append(chapter.getChapterName()).toString());
                        // The final false becomes the success flag in the next-chapter JSON.
                        // handleIntent's paid-recharge path sends true instead.
                        AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildNextChapterJson(chapter.id, pendingCallbacks.get("gs_get_next_chapter"), false));
                        pendingCallbacks.remove("gs_get_next_chapter");
                    }
                    return;
                }
            }
            LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapter.id);
            finish();
        });
        // Both bus events re-read member status and discount from preferences. Only
        // sub_status_callback_unity also answers a waiting gs_member_enter request.
        LiveEventBus.get("fresh_sub_status", Integer.class).observe(this, (fresh) -> {
            refreshMemberStatus(false);
        });
        LiveEventBus.get("sub_status_callback_unity", Integer.class).observe(this, (fresh) -> {
            refreshMemberStatus(true);
        });
        viewModel.consumeLiveData.observe(this, cl -> {
            if (cl == null) return;
            // The new diamond count is pushed to the Unity Canvas object first. Then any waiting
            // pay-option request gets the result with the current discount, member status and free
            // counts from the consume result.
            UnityPlayer.UnitySendMessage("Canvas", "GsNativeDiamondNumber", UnityBridgeUtils.buildDiamondNumberJson());
            if (pendingCallbacks.containsKey("gs_pay_option")) {
                AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildPayOptionJson(chapterId, cl.getNodeId(), cl.getOptionId(), cl.isSuccess(), diamondDiscount, memberStatus, pendingCallbacks.get("gs_pay_option"), cl.getFreeOptionCount(), cl.getFreeMaterialCount()));
                pendingCallbacks.remove("gs_pay_option");
            }
        });
        // Answers gs_end_diamondgift. On failure the reply carries an empty UnityP. On success the
        // doubleMark is forwarded only when the ad-id preference is not an empty string, and is 0
        // otherwise, so that Unity is not offered a doubled reward without an ad id.
        viewModel.diamondGiftLiveData.observe(this, dgL -> {
            if (dgL == null) return;
            if (pendingCallbacks.containsKey("gs_end_diamondgift")) {
                int apiId = pendingCallbacks.get("gs_end_diamondgift");

                UnityResult result = new UnityResult();
                result.setIndex(apiId);
                result.setApi("gs_end_diamondgift");
                UnityP unityP = new UnityP();
                if (dgL.isSuccess()) {
                    unityP.setDiamondId(dgL.getDiamondId());
                    unityP.setDiamondQuantity(dgL.getDiamondQuantity());
                    if (!AppPrefs.getAdmobVideoAdId().equals("")) {
                        unityP.setDoubleMark(dgL.getDoubleMark());
                    } else {
                        unityP.setDoubleMark(0);
                    }
                    unityP.setRewardMultiplier(dgL.getRewardMultiplier());
                }
                result.setResult(unityP);
                AppUtils.sendUnityApiMessage(unityJsonHelper.serialize(result));
                pendingCallbacks.remove("gs_end_diamondgift");
            }
        });
        viewModel.giftModelLiveData.observe(this, dgL -> {
            // The loading dialog that gs_end_diamondgiftcollect opened is dismissed on every
            // emission, including null, before the reply is built.
            dismissLoadingDialog();
            if (dgL == null) return;
            if (pendingCallbacks.containsKey("gs_end_diamondgiftcollect")) {
                int apiId = pendingCallbacks.get("gs_end_diamondgiftcollect");

                UnityResult result = new UnityResult();
                result.setIndex(apiId);
                result.setApi("gs_end_diamondgiftcollect");
                UnityP unityP = new UnityP();
                //成功返回
                if (dgL.isSuccess()) {
                    unityP.setDiamondId(dgL.getDiamondId());
                    unityP.setDiamondQuantity(dgL.getDiamondQuantity());
                }
                result.setResult(unityP);
                AppUtils.sendUnityApiMessage(unityJsonHelper.serialize(result));
                pendingCallbacks.remove("gs_end_diamondgiftcollect");
            }
        });

        viewModel.userInfoLiveData.observe(this, ui -> {
            if (ui == null) return;
            // The fetched diamond balance is written to preferences before replying, and the reply
            // reads it back through AppPrefs.getDiamonds.
            AppPrefs.setString("user.money.diamonds", ui.getDiamond());
            if (pendingCallbacks.containsKey("gs_get_diamond_number")) {
                int apiId = pendingCallbacks.get("gs_get_diamond_number");

                UnityResult result = new UnityResult();
                result.setIndex(apiId);
                result.setApi("gs_get_diamond_number");
                UnityP unityP = new UnityP();
                unityP.setDiamond_number(AppPrefs.getDiamonds());
                result.setResult(unityP);
                String s = unityJsonHelper.serialize(result);
                ALog.c("UnityJsonUtils", "gs_get_diamond_number=" + s);
                AppUtils.sendUnityApiMessage(s);
                pendingCallbacks.remove("gs_get_diamond_number");
            }
        });

        // Answers gs_end_diamondgiftaddouble with the doubleMark posted on this bus. Events that
        // arrive with no waiting request are ignored.
        LiveEventBus.get("LDB_SYNC_READ_AD", Integer.class).observe(this, s -> {
            DebugLog.error("sync read status =" + s);
            if (pendingCallbacks.containsKey("gs_end_diamondgiftaddouble")) {
                int doubleMark = s;
                int apiId = pendingCallbacks.get("gs_end_diamondgiftaddouble");
                UnityResult result = new UnityResult();
                result.setIndex(apiId);
                result.setApi("gs_end_diamondgiftaddouble");
                UnityP unityP = new UnityP();
                unityP.setDoubleMark(doubleMark);
                result.setResult(unityP);
                AppUtils.sendUnityApiMessage(unityJsonHelper.serialize(result));
                pendingCallbacks.remove("gs_end_diamondgiftaddouble");
            }
        });
        // Results of gs_get_next_chapter's getRecommendLast request are handled by
        // RecommendLastObserver.
        viewModel.recommendLastLiveData.observe(this, new RecommendLastObserver(this));
        // Handles the home-recommend result that gs_exit_reader requests. A recommended book with
        // an id opens BookRecommendDialog. Otherwise the book is read again from the database: if
        // it is gone or already on the shelf (isAddBook == 1), Unity's exit request is answered
        // and the app returns to main; if not, a confirm dialog asks about adding it to the shelf.
        viewModel.bookLiveData.observe(this, b -> {
            dismissLoadingDialog();
            if (b != null && b.getBookId() != null) {
                // The chapter id is turned into a string by appending it to an empty builder.
                BookRecommendDialog d = new BookRecommendDialog(this, b, bookId, AppStringUtils.newBuilderFromString("").append(chapterId).toString(), nodeId, new ReadBookShelfListener(this, "gs_exit_reader", b));
                d.show();
            } else {
                DBUtils.getBookInstance().detachBook();
                Book nb = DBUtils.getBookInstance().findBookInfo(bookId);
                if (nb == null || nb.isAddBook == 1) {
                    if (pendingCallbacks.containsKey("gs_exit_reader")) {
                        AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildExitReaderJson(pendingCallbacks.get("gs_exit_reader")));
                        pendingCallbacks.remove("gs_exit_reader");
                    }
                    returnToMain(this);
                } else {
                    final LoadingDialog exitDialog = new LoadingDialog(this);
                    exitDialog.showConfirm(getString(R.string.exit_content), getString(R.string.book_shelf), getString(R.string.not_now), getString(R.string.shelf_add));
                    exitDialog.listener = new ReadActivityCloseListener(this, nb, "gs_exit_reader");
                }
            }
        });
    }

    public static void returnToMain(ReadActivity readActivity) {
        // exiting must be set before finish, so the onPause that follows skips uploadSnapshot.
        readActivity.exiting = true;
        readActivity.startActivity(new Intent(readActivity, MainActivity.class));
        readActivity.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        unityPlayer.configurationChanged(paramConfiguration);
    }

    @Override
    public void onDestroy() {
        DebugLog.error("onDestroy");
        // Clears the global.first.book flag each time the reader is destroyed.
        AppPrefs.setBoolean("global.first.book", false);
        // The player is destroyed before the dialogs are dismissed. The dialog fields are set to
        // null so RecommendLastObserver builds new dialogs if the fields are reused.
        if (unityPlayer != null) unityPlayer.destroy();
        if (chapterListDialog != null) {
            if (chapterListDialog.isShowing()) {
                chapterListDialog.dismiss();
            }
            chapterListDialog = null;
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }

            exitDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent paramMotionEvent) {
        return unityPlayer.injectEvent(paramMotionEvent);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return unityPlayer.injectEvent(paramKeyEvent);
    }

    @Override
    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        return unityPlayer.injectEvent(paramKeyEvent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        setIntent(paramIntent);
        DebugLog.error("onNewIntent");
        // isNew is true here, so a waiting gs_get_next_chapter request is answered once the new
        // intent's position is applied.
        handleIntent(paramIntent, true);
    }

    @Override
    public void onPause() {
        boolean isFirstReadChapter = false;
        // A non-forced snapshot is saved unless returnToMain is leaving the reader. Because it is
        // not forced, the chapter is not marked in uploadedChapters.
        if (!exiting) uploadSnapshot(false);
        ReadVM vm = viewModel;
        // Whole seconds since the last resume, using integer division. Example: 65,432 ms gives
        // 65.
        int duration = (int) ((System.currentTimeMillis() - resumeTime) / 1000L);
        String serialStatus;
        // Any write status other than "Ongoing", including null, is reported with the completed
        // label.
        if ("Ongoing".equals(book.writeStatus)) {
            serialStatus = "连载";
        } else {
            serialStatus = "完结";
        }
        // A book counts as a first read only when book.read is false and the current chapter's
        // index is not above 1. Example: an unread book opened at index 3 is still reported as not
        // a first read.
        boolean isFirstReadBook = !book.read;
        //区分是不是新书未读.
        if (isFirstReadBook) {
            Chapter current = vm.currentChapter;
            if (current != null && current.index > 1) {
                isFirstReadBook = false;
            }
        }
        Chapter current = vm.currentChapter;
        if (current != null && current.isRead == 0) {
            isFirstReadChapter = true;
        }
        String itemId = book.bookId;
        String itemName = book.bookName;
        HashMap durationMap = AppStringUtils.mapOfTwoPairs("item_id", itemId, "item_name", itemName);
        // The helper is given the map, the serial status and the two first-read flags with their
        // event keys. The same values are then sent again as a JSONObject through the
        // SensorsTracker that postRequestAndGetResult returns.
        AppStringUtils.putStringAndTwoBools(durationMap, "serial_status", serialStatus, isFirstReadBook, "item_is_first_read", isFirstReadChapter, "is_first_time_read");
        durationMap.put("duration", duration);
        EventTracker eventTracker = EventTracker.getInstance();
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "read_duration", durationMap, eventTracker.mainHandler);
        long durationSeconds = duration;
        try {
            JSONObject object = new JSONObject();
            object.put("item_id", itemId);
            object.put("item_name", itemName);
            object.put("serial_status", serialStatus);
            object.put("item_is_first_read", isFirstReadBook);
            object.put("is_first_time_read", isFirstReadChapter);
            object.put("duration", durationSeconds);
            sensorsTracker.track2("read_duration", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Analytics are sent before super.onPause and before the player is paused.
        super.onPause();
        unityPlayer.pause();
        Chapter cd = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
        if (cd != null) {
            // Time since pageStartTime is added to the chapter's stored readTime. Example: a
            // stored readTime of 120,000 ms plus 30,000 ms on the page becomes 150,000.
            cd.readTime = System.currentTimeMillis() - pageStartTime + cd.readTime;
            DBUtils.getChapterInstance().updateChapter(cd);
        }
    }

    public boolean resumedOnce;

    @Override
    public void onResume() {
        // Unity is told to show the diamond display before the player resumes.
        AppUtils.sendUnityDiamondMessage(UnityBridgeUtils.buildDiamondToggleJson(true));
        super.onResume();
        unityPlayer.resume();
        resumeTime = System.currentTimeMillis();
        pageStartTime = System.currentTimeMillis();
        // The entry animation plays only on the first resume of this instance. Later resumes skip
        // it.
        if (!resumedOnce) {
            playEnterAnimation();
        }
        resumedOnce = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player is resumed in onStart and again in onResume. onStop pauses it in the same way
        // onPause does.
        unityPlayer.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        unityPlayer.pause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return unityPlayer.injectEvent(paramMotionEvent);
    }

    @Override
    public void onTrimMemory(int paramInt) {
        super.onTrimMemory(paramInt);
        // Only TRIM_MEMORY_RUNNING_CRITICAL triggers the player's low-memory handler. Other trim
        // levels only reach the superclass.
        if (paramInt == TRIM_MEMORY_RUNNING_CRITICAL) unityPlayer.lowMemory();
    }

    @Override
    public void onUnityPlayerQuitted() {
        DebugLog.error("onUnityPlayerQuitted");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        DebugLog.error("onUnityPlayerUnloaded");
        // When the player unloads, the whole task goes to the background instead of finishing the
        // activity.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        super.onWindowFocusChanged(paramBoolean);
        unityPlayer.windowFocusChanged(paramBoolean);
    }

    /**
     * 处理intent的参数
     */
    public final void handleIntent(Intent intent, boolean isNew) {
        //检测intent中是否有当前章节支付结果的回调,有则回调unity后清除该回调.
        int payResult = intent.getIntExtra("chapterRechargeStatus", -1);
        // chapterRechargeStatus defaults to -1, which matches no branch. 0 answers a waiting
        // pay-option request with failure and -1 free counts. 1 and 2 answer a waiting
        // next-chapter request with success. 3 sets memberFirst to 0 on the parked consume request
        // before it is replayed below.
        if (payResult == 0) {//支付失败
            if (pendingCallbacks.containsKey("gs_pay_option")) {
                AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildPayOptionJson(chapterId, nodeId, optionId, false, diamondDiscount, memberStatus, pendingCallbacks.get("gs_pay_option"), -1, -1));
                pendingCallbacks.remove("gs_pay_option");
            }
        } else if (payResult == 1) {//支付成功
            sendNextChapterResult();
        } else if (payResult == 2) {
            sendNextChapterResult();
        } else if (payResult == 3) {
            if (pendingConsumeRequest != null) {
                pendingConsumeRequest.setMemberFirst(0);
            }
        }
        //然后根据isNeedConsume,进行消费以及回调.

        //是否直接支付
        boolean isNeedDirectPay = intent.getBooleanExtra("isNeedConsume", false);
        // After a recharge, the pay request parked by gs_pay_option is replayed with all of its
        // original arguments. This block runs before the bookId check, so it also runs for intents
        // that carry no bookId.
        if (isNeedDirectPay) {
            UnityPlayer.UnitySendMessage("Canvas", "GsNativeDiamondNumber", UnityBridgeUtils.buildDiamondNumberJson());
            AppUtils.sendUnityDiamondMessage(UnityBridgeUtils.buildDiamondToggleJson(true));
            if (pendingConsumeRequest != null) {
                viewModel.consumeDiamond(this, pendingConsumeRequest.getBookId(), pendingConsumeRequest.getBookName()
                        , pendingConsumeRequest.getChapterId(), pendingConsumeRequest.getChapterName()
                        , pendingConsumeRequest.getNodeId(), pendingConsumeRequest.getNodeContent()
                        , pendingConsumeRequest.getOptionId(), pendingConsumeRequest.getOptionContent()
                        , pendingConsumeRequest.isChapterRead(), pendingConsumeRequest.getChapterNumber()
                        , pendingConsumeRequest.isBookRead(), pendingConsumeRequest.getSerialStatus()
                        , pendingConsumeRequest.getOptionType(), pendingConsumeRequest.getMemberFirst()
                        , pendingConsumeRequest.getDiscountPrice(), pendingConsumeRequest.getCoinNumber());
            }
        }

        //初始化参数
        String bookId = intent.getStringExtra("bookId");
        // Without a bookId every position field keeps its earlier value and the member status is
        // not refreshed.
        if (TextUtils.isEmpty(bookId)) {
            DebugLog.error("书籍id 空!");
            return;
        }
        boolean isFlush = intent.getBooleanExtra("isFromDownSwitch", false);
        if (isFlush) {//强制刷新
            // A forced snapshot is saved here, while bookId and chapterId still hold the old
            // position, so the chapter being left is the one marked as uploaded.
            uploadSnapshot(true);
        }
        this.bookId = bookId;

        // A missing cid or chapterIndex keeps the current value. nodeId, payedOptionIds,
        // bookOtherCover and the free lists become null when their extras are missing, and the
        // counts fall back to 0.
        this.chapterId = intent.getLongExtra("cid", chapterId);
        chapterIndex = intent.getIntExtra("chapterIndex", chapterIndex);
        String stringExtra = intent.getStringExtra("rolesData");
        if (!TextUtils.isEmpty(stringExtra)) {
            roleLook = stringExtra;
        }
        nodeId = intent.getStringExtra("nodeId");
        payedOptionIds = intent.getStringArrayListExtra("payedOptions");
        nodeFinishCount = intent.getIntExtra("node_finishCount", 0);
        bookOtherCover = intent.getStringExtra("bookOtherCover");
        bookEnd = intent.getIntExtra("bookEnd", 0);
        shakeFlag = intent.getIntExtra("shakeFlag", 0);

        freeOptions = (List<Long>) intent.getSerializableExtra("freeOptions");
        freeMaterials = (List<Long>) intent.getSerializableExtra("freeMaterials");
        freeOptionCount = intent.getIntExtra("freeOptionCount", 0);
        freeMaterialCount = intent.getIntExtra("freeMaterialCount", 0);

        // The chapter title is refreshed only when the chapter is found in the database.
        Chapter cd = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
        if (cd != null) {
            binding.chapterText.setText(AppStringUtils.newBuilderFromString("Chapter ").append(cd.getIndex()).append(" | ").append(cd.getChapterName()).toString());
        }

        if (isNew) {
            if (pendingCallbacks.containsKey("gs_get_next_chapter")) {
                AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildNextChapterJson(chapterId, pendingCallbacks.get("gs_get_next_chapter"), false));
                pendingCallbacks.remove("gs_get_next_chapter");
            }
        }
        refreshMemberStatus(false);
    }

    /**
     * Replies to a waiting gs_get_next_chapter with the current chapterId and success set to true.
     * It is used after a recharge result of 1 or 2.
     */
    public void sendNextChapterResult() {
        if (pendingCallbacks.containsKey("gs_get_next_chapter")) {
            AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildNextChapterJson(chapterId, pendingCallbacks.get("gs_get_next_chapter"), true));
            pendingCallbacks.remove("gs_get_next_chapter");
        }
    }

    /**
     * The last pay-option request from Unity, kept so that handleIntent can change memberFirst or
     * replay the consume after a recharge screen returns.
     */
    public ConsumeDiamondRequest pendingConsumeRequest;

    public final void refreshMemberStatus(boolean isUnity) {
        memberStatus = AppPrefs.getIntWithDefault("user.member.status", 0);
        diamondDiscount = AppPrefs.getIntWithDefault("user.diamond.discount", 0);
        //未开放会员入口时,会员状态传-1,钻石折扣传100
        if (memberStatus == 0 && AppPrefs.getMemberEntrance() == 0) {
            memberStatus = -1;
            diamondDiscount = 100;
        }
        if (isUnity && pendingCallbacks.containsKey("gs_member_enter")) {
            // The reply to gs_member_enter waits for a fresh user-info load. On success it carries
            // the user's free option and material counts, and on failure it carries -1 for both.
            // Both paths read pendingCallbacks when the callback runs.
            BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new BaseObserver() {
                @Override
                public void handleFailure(int code, String msg) {
                    AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildMemberEnterJson(memberStatus, diamondDiscount, pendingCallbacks.get("gs_member_enter"), -1, -1));
                    pendingCallbacks.remove("gs_member_enter");
                }

                @Override
                public void handleData(Object response) {
                    UserInfo ui = (UserInfo) response;
                    AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildMemberEnterJson(memberStatus, diamondDiscount, pendingCallbacks.get("gs_member_enter"), ui.freeOptionCount, ui.freeMaterialCount));
                    pendingCallbacks.remove("gs_member_enter");
                }
            });
        }
    }

    /**
     * Makes sure the Unity_Start_duration event is tracked once per activity, even if Unity sends
     * gs_close_mask more than once.
     */
    public boolean maskClosed;

    /**
     * 设置加载界面是否可见
     */
    public final void setSplashVisible(boolean isShow) {
        ALog.c("TAG_SPLASH", "setSplashIsShow=" + isShow);
        // The visibility change and animations are posted through AppUtils.runOnMainThread, so
        // callers such as the Unity bridge callbacks can call this from any thread.
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    // The top container is only shown and animated when it is GONE, so repeated
                    // show calls do not restart the entry animation.
                    if (binding.topContainer.getVisibility() == View.GONE) {
                        binding.topContainer.setVisibility(View.VISIBLE);
                        ALog.c("TAG_SPLASH", "11111 ");
                        playEnterAnimation();
                    }
                } else {
                    // Hiding fades the top container out over 500 ms. The loading animation is
                    // cancelled and the view set to GONE only when the fade ends.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    //设置动画执行的时间
                    animation.setDuration(500);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            binding.loadingAnimation.cancelAnimation();
                            binding.topContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    binding.topContainer.startAnimation(animation);
                }
            }
        });
    }

    /**
     * 执行底层的说
     * 话框入场动画
     */
    public final void playEnterAnimation() {
        // Starts the loading animation and slides the bottom layout in. The fade (0 to 1 alpha,
        // 320 ms) and the 18 dp upward move (420 ms) start together in one AnimationSet. Because
        // the set shares its interpolator, both parts use the accelerate-decelerate curve.
        binding.loadingAnimation.playAnimation();
        // 1. 透明度动画（从透明到完全显示）
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(320); // 淡入时长320ms

        // 2. 平移动画（从下方 18dp 向上移动到原位）
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);

        // 初始化 bottomLayout 的位置
        binding.bottomLayout.setTranslationY(0f);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DensityUtils.dpToPx(this, 18), 0);
        translateAnimation.setDuration(420); // 平移时长420ms
        animationSet.addAnimation(translateAnimation);

        // 3. 设置动画插值器
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // 4. 启动动画
        binding.bottomLayout.startAnimation(animationSet);
    }

    /**
     * 上报unity阅读器进度
     * 逻辑如下：
     * 1.章节播放完成,加入hashmap,章节id,forse为true.
     * 2.当前nodeid不为空.
     * 3.是否已上传过,没有再上传.
     *
     * @param forse 是否强制更新
     */
    public final void uploadSnapshot(boolean forse) {
        // Saves the current position unless nodeId is empty. A chapter already in uploadedChapters
        // is not saved again. A forced call marks the chapter afterwards, so the next calls for it
        // save nothing. Example: uploadSnapshot(false) twice saves twice; uploadSnapshot(true)
        // saves once, and any later call for that chapter saves nothing.
        if (uploadedChapters == null) uploadedChapters = new HashMap<>();
        if (TextUtils.isEmpty(nodeId)) {
            DebugLog.error("nodeId null");
            return;
        }
        if (!uploadedChapters.containsKey(chapterId)) {
            ALog.d("uploadSnapshot =" + forse);
            viewModel.saveBookProgress(bookId, chapterId, chapterIndex, nodeId, forse, roleLook, openNodeFinishCount, giftRewardFlag);
        }
        if (forse) {
            uploadedChapters.put(chapterId, true);
        }
    }

    //----------------------------------------数据回调----------------------------------------//

    @Override
    public void unityCallNative(String jsonString) {
        DebugLog.error("" + jsonString);
        // Input that does not parse is ignored.
        UnityData studioData = unityJsonHelper.deserialize(jsonString, UnityData.class);
        if (studioData == null) return;
        // Every call records its index under its api name before any data is checked. A call with
        // empty data returns right after this, with its request still waiting, so cases such as
        // gs_get_chapter and gs_unity_loaded only reply when Unity sends some data.
        pendingCallbacks.put(studioData.getApi(), studioData.getIndex());
        String data = studioData.getData();
        if (TextUtils.isEmpty(data)) return;
        UnityParams params = unityJsonHelper.deserialize(data, UnityParams.class);
        new UnityRole();
        if (params != null) {
            params.getRole_id();
        }
        switch (studioData.getApi()) {
            case "gs_member_enter": {//进入vip页面
                String currentPageSource = getPageName();
                Book enterBook = DBUtils.getBookInstance().findBookInfo(bookId);
                // The VIP page is opened with the book name, or an empty string if the book is not
                // found. The reply to gs_member_enter waits for the sub_status_callback_unity
                // event.
                PageNavigator.openVipPageWithInfo(this, currentPageSource, "reader", "阅读器", bookId, enterBook != null ? enterBook.bookName : "", true, 2);
                break;
            }

            case "gs_set_role_look"://保存最新角色形象
                // The raw data string is kept as it is and later sent back in gs_get_chapter and
                // in every progress save.
                roleLook = data;
                break;

            case "gs_set_setting"://保存阅读器设置
                if (params != null) {
                    //保存阅读器音效配置
                    AppPrefs.setBoolean("user.switch.music", params.isMusic());
                    AppPrefs.setBoolean("user.switch.sound", params.isSound());
                }
                break;

            case "gs_get_setting"://获取阅读器设置
                // Replies at once with the settings that buildSettingJson assembles.
                if (pendingCallbacks.containsKey(studioData.getApi())) {
                    AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildSettingJson(pendingCallbacks.get(studioData.getApi())));
                    pendingCallbacks.remove(studioData.getApi());
                }
                break;

            case "gs_unity_report": {//unity观察数据上报
                if (params == null) break;
                String action = params.getAction();
                Chapter cd = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                // Reports use the stored chapter index here, or 1 when the chapter is not in the
                // database.
                int chapter_number = cd != null ? cd.getIndex() : 1;
                ReadVM vm = viewModel;
                if (action.equals("readerSettingClick")) {
                    // Durations are measured from readStartTime, the first gs_unity_loaded.
                    long duration = System.currentTimeMillis() - readStartTime;
                    vm.trackReaderSettingClick(bookId, chapterId, book, params.getNode_id(),
                            params.getNode_content(), duration, params.getPrev_node_id(),
                            params.getPrev_node_content(), params.getNext_node_id(),
                            params.getNext_node_content());
                } else if (action.equals("readerExitClick")) {
                    long duration = System.currentTimeMillis() - readStartTime;
                    vm.trackReaderExit(bookId, chapterId, book,
                            params.getNode_id(), params.getNode_content(),
                            duration, params.getPrev_node_id(), params.getPrev_node_content(),
                            params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("saveLookShow")) {
                    vm.trackSaveLookShow(book, params.getChapter_id(), params.getNode_id(),
                            params.getNode_content(), params.getPrev_node_id(), params.getPrev_node_content(),
                            params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("saveLookYesClick")) {
                    vm.trackSaveLookYesClick(book, params.getChapter_id(), params.getNode_id(),
                            params.getNode_content(), params.getPrev_node_id(), params.getPrev_node_content(),
                            params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("saveLookNoClick")) {
                    vm.trackSaveLookNoClick(book, params.getChapter_id(), params.getNode_id(),
                            params.getNode_content(), params.getPrev_node_id(), params.getPrev_node_content(),
                            params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("chapterAwardShow")) {
                    vm.trackChapterAwardShow(book, params.getChapter_id(), params.getNode_id(),
                            params.getPrev_node_id(), params.getPrev_node_content());
                } else if (action.equals("chapterAwardClaimClick")) {
                    vm.trackChapterAwardClaimClick(book, params.getChapter_id(), params.getNode_id(),
                            params.getPrev_node_id(), params.getPrev_node_content());
                } else if (action.equals("chapterDoubleAwardClaimClick")) {
                    vm.trackChapterDoubleAwardClaimClick(book, params.getChapter_id(), params.getNode_id(),
                            params.getNode_content(), params.getPrev_node_id(), params.getPrev_node_content());
                } else if (action.equals("optionMemberClick")) {
                    vm.trackOptionMemberClick(params.getChapter_scene(), params.getNode_id(), params.getNode_content(),
                            params.getOption_id(), params.getOption_content(), params.getOption_number(), params.getOption_price(),
                            params.getPrice_unit(), params.getIsPay(), chapter_number, book, params.getPrev_option_id(),
                            params.getPrev_option_content(), params.getPrev_node_id(), params.getPrev_node_content(),
                            params.getNext_node_id(), params.getNext_node_content(), params.getDiscount_price());
                } else if (action.equals("openNode")) {
                    vm.trackOpenNode(bookId, chapterId, book, params.getNode_id(), params.getNode_content(), params.getPrev_node_id(),
                            params.getPrev_node_content(), params.getNext_node_id(), params.getNext_node_content(), params.getPrev_option_id(),
                            params.getPrev_option_content(), params.getNode_pos(), params.play_state);
                } else if (action.equals("name_show")) {
                    vm.trackNameShow(params.getItem_id(), params.getItem_name(), params.getChapter_id(),
                            params.getChapter_name(), params.getNode_id(), params.getNode_content(), params.getPrev_node_id(),
                            params.getPrev_node_content(), params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("name_click")) {
                    vm.trackNameClick(params.getItem_id(), params.getItem_name(), params.getChapter_id(),
                            params.getChapter_name(), params.getNode_id(), params.getNode_content(), params.getPrev_node_id(),
                            params.getPrev_node_content(), params.getNext_node_id(), params.getNext_node_content());
                } else if (action.equals("name_modify")) {
                    vm.trackNameModify(params.getItem_id(), params.getItem_name(), params.getChapter_id(),
                            params.getChapter_name(), params.getNode_id(), params.getNode_content(), params.getPrev_node_id(),
                            params.getPrev_node_content(), params.getNext_node_id(), params.getNext_node_content(), params.getBefore_name(), params.getAfter_name());
                } else if (action.equals("ChapterAward_AD_show")) {
                    vm.trackChapterAwardAdShow(book, params.getChapter_id(), params.getNode_id(),
                            params.getPrev_node_id(), params.getPrev_node_content());
                } else if (action.equals("ChapterAward_AD_click")) {
                    vm.trackChapterAwardAdClick(book, params.getChapter_id(), params.getNode_id(),
                            params.getPrev_node_id(), params.getPrev_node_content());
                } else if (action.equals("ydq_tag_bg")) {
                    vm.trackYdqTagBg(params.getItem_id(), params.getItem_name(),
                            params.getChapter_id(), params.getChapter_name(),
                            params.getNode_id(), params.getNode_content(),
                            params.getTurn_type()
                    );
                } else if (action.equals("readerMusicClick")) {
                    vm.trackReaderMusicClick(params.getItem_id(), params.getItem_name(), params.getChapter_id(),
                            params.getChapter_name(), params.getNode_id(), params.getNode_content(), params.getMusic_status()
                    );
                } else if (action.equals("Dynamic_effects_load")) {
                    vm.trackEffectLoad(params.getItem_id(), chapterId, book,
                            AppStringUtils.newBuilderFromString("").append(params.step).toString(), params.duration, params.desc);
                } else if (action.equals("Dynamic_effects_video")) {
                    vm.trackEffectVideo(params.getItem_id(), chapterId, book,
                    params.is_success, params.getNode_id(), params.effect_name);
                } else if (action.equals("Autoplay_start")) {
                    AppUtils.trackAutoplayStart(params.getChapter_id(), params.getNode_id(), params.getItem_name(), params.getItem_id());
                }
                else if (action.equals("Autoplay_pause")) {
                    AppUtils.trackAutoplayPause(params.getChapter_id(), params.getNode_id(), params.getItem_name(), params.getItem_id());
                }
                else if (action.equals("Autoplay_expand")) {
                    AppUtils.trackAutoplayExpand(params.getChapter_id(), params.getNode_id(), params.getItem_name(), params.getItem_id());
                }
                else {
                    vm.trackOptionEvent(action, bookId, chapterId, book, params.getChapter_scene(), params.getNode_id(),
                            params.getNode_content(), params.getOption_id(), params.getOption_content(), params.getOption_number(),
                            params.getOption_price(), params.getPrice_unit(), params.getIsPay(), params.getProp_type(),
                            chapter_number, params.getPrev_option_id(), params.getPrev_option_content(),
                            params.getPrev_node_id(), params.getPrev_node_content(), params.getNext_node_id(),
                            params.getNext_node_content(), params.getDiscount_price(), params.getIs_member(), params.getClick_member(), params.getProp_name());
                }
                break;
            }

            case "gs_get_diamond_number": {//获取钻石数量
                ReadVM vm = viewModel;
                // No reply is sent here. The waiting index is answered by the userInfoLiveData
                // observer when user info arrives.
                BookRepository.SingletonHolder.INSTANCE.loadUserInfo(vm, new UserInfoLiveDataListener(vm));
                break;
            }

            case "gs_get_chapter": {//获取章节内容
                String chapterPath = ChapterManager2.buildChapterPath(bookId, chapterId);
                Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                String chapterKey = "";
                int chapterIndex = 0;
                if (chapter != null) {
                    // This local shadows the chapterIndex field and holds the stored index plus 1,
                    // or 0 when the chapter is not in the database. The chapter key is empty in
                    // that case too.
                    chapterIndex = chapter.getIndex() + 1;
                    chapterKey = chapter.chapterKey;
                }
                if (pendingCallbacks.containsKey(studioData.getApi())) {
                    AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildGetChapterJson(chapterPath, bookId, book, chapterId, nodeId, roleLook, payedOptionIds
                            , pendingCallbacks.get(studioData.getApi()), chapterIndex, nodeFinishCount
                            , chapterKey, memberStatus, diamondDiscount, bookOtherCover, bookEnd, shakeFlag
                            , freeOptions, freeMaterials, freeOptionCount, freeMaterialCount));
                    pendingCallbacks.remove(studioData.getApi());
                }
                break;
            }

            case "gs_close_mask"://关闭加载,显示界面
                // The start-up duration is tracked only on the first close. The splash is hidden
                // on every gs_close_mask call.
                if (!maskClosed) {
                    ReadVM vm = viewModel;
                    // Whole seconds since initData. Example: 4,700 ms gives 4.
                    int showDuration = (int) (System.currentTimeMillis() - initTime) / 1000;
                    boolean isFirstReadBook = !book.read;
                    if (isFirstReadBook) {
                        Chapter current = vm.currentChapter;
                        if (current != null && current.index > 1) {
                            isFirstReadBook = false;
                        }
                    }
                    String serialStatus = "Ongoing".equals(book.writeStatus) ? "连载" : "完结";
                    Chapter current = vm.currentChapter;
                    int chapterNumber;
                    String chapterName;
                    boolean isFirstReadChapter;
                    if (current != null) {
                        isFirstReadChapter = current.isRead == 0;
                        // Without a current chapter the event reports chapter 1, not a first read,
                        // and an empty name.
                        chapterNumber = current.index + 1;
                        chapterName = current.chapterName;
                    } else {
                        chapterNumber = 1;
                        isFirstReadChapter = false;
                        chapterName = "";
                    }
                    HashMap showMap = AppStringUtils.mapOfTwoPairs("item_id", bookId, "item_name", book.bookName);
                    showMap.put("serial_status", serialStatus);
                    showMap.put("chapter_id", chapterId);
                    showMap.put("chapter_number", chapterNumber);
                    AppStringUtils.putStringAndTwoBools(showMap, "chapter_name", chapterName, isFirstReadBook, "is_first_time_read", isFirstReadChapter, "chapter_is_first_read");
                    showMap.put("duration", showDuration);
                    EventTracker eventTracker = EventTracker.getInstance();
                    AppStringUtils.postRequestAndGetResult(eventTracker, "Unity_Start_duration", showMap, eventTracker.mainHandler).track2("Unity_Start_duration", AppUtils.mapToJson(showMap, null));
                    maskClosed = true;
                }
                setSplashVisible(false);
                break;

            case "gs_open_node"://打开点击段落的上报参数 nodeId
                // Opening a node records it as the current position and reports progress right
                // away. The forced flag is true only if this chapter has already been marked in
                // uploadedChapters.
                this.nodeId = params.getNode_id();
                this.nodeContent = params.getContent();
                //只有支付才要记录optionId
                this.optionId = params.getOption_id();
                this.openNodeFinishCount = params.getNode_finishCount();
                viewModel.reportBookProgress(bookId, chapterId, chapterIndex, nodeId, Boolean.TRUE.equals(uploadedChapters.get(chapterId)), roleLook, openNodeFinishCount, giftRewardFlag);
                break;

            case "gs_close_node"://关闭点击段落的上报参数 nodeId
                // Closing a node only updates the position fields. Nothing is reported.
                this.nodeId = params.getNode_id();
                this.nodeContent = params.getContent();
                //只有支付才要记录optionId
                this.optionId = params.getOption_id();
                break;

            case "gs_exit_reader": {//退出阅读界面
                DBUtils.getBookInstance().detachBook();
                String prevNodeId = params.getPrev_node_id();
                String prevNodeContent = params.getPrev_node_content();
                String nextNodeId = params.getNext_node_id();
                String nextNodeContent = params.getNext_node_content();
                //保存阅读进度
                DebugLog.error("reportBook");
                // Progress is kept in the save.book.json preference and also posted across
                // processes, so another process can store it after this activity is gone.
                SaveBookProgress progress = new SaveBookProgress(bookId, chapterId, chapterIndex, nodeId, Boolean.TRUE.equals(uploadedChapters.get(chapterId)), roleLook, openNodeFinishCount, giftRewardFlag);
                AppPrefs.setString("save.book.json", new JsonConverter().serialize(progress));
                LiveEventBus.get("LDB_SAVE_PROGRESS", SaveBookProgress.class).postAcrossProcess(progress);
                long duration = System.currentTimeMillis() - readStartTime;
                //上报阅读退出参数
                ReadVM vm = viewModel;
                Chapter exitChapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                // First-read flags follow the same rule as onPause. Without a chapter record, the
                // chapter number is 0 and the chapter is not a first read.
                boolean isFirstReadBook = !book.read;
                int chapterNumber;
                boolean isFirstReadChapter;
                if (exitChapter != null) {
                    if (isFirstReadBook && exitChapter.index > 1) {
                        isFirstReadBook = false;
                    }
                    isFirstReadChapter = exitChapter.isRead == 0;
                    chapterNumber = exitChapter.index + 1;
                } else {
                    chapterNumber = 0;
                    isFirstReadChapter = false;
                }
                // The bsonebook flag makes this exit report a book event with type 4 once, then
                // clears the flag.
                if (AppPrefs.getBooleanWithDefault("bsonebook", false)) {
                    AppUtils.reportBookEvent(bookId, book.bookName, 4);
                    AppPrefs.setBoolean("bsonebook", false);
                }
                String bookName = book.bookName;
                String chapterName = exitChapter != null ? exitChapter.chapterName : "";
                int readChapterCount = vm.readChapterCount;
                int chapterStatus = exitChapter != null ? exitChapter.status : 0;
                String serialStatus = !"Ongoing".equals(book.writeStatus) ? "完结" : "连载";
                HashMap map = AppUtils.addBookCommonParams(new HashMap<>(), bookId);
                map.put("item_id", AppUtils.safeString(bookId));
                map.put("item_name", AppUtils.safeString(bookName));
                map.put("chapter_id", "" + chapterId);
                AppStringUtils.putIntAndString(chapterNumber, map, "chapter_number", "chapter_name", chapterName);
                AppStringUtils.putStringAndTwoBools(map, "serial_status", serialStatus, isFirstReadBook, "item_is_first_read", isFirstReadChapter, "chapter_is_first_read");
                map.put("node_id", nodeId);
                map.put("node_content", nodeContent);
                map.put("is_first_time_read", AppPrefs.isFirstBook());
                map.put("reading_duration", duration / 1000L);
                map.put("read_chapter_number", readChapterCount);
                map.put("prev_node_id", prevNodeId);
                AppStringUtils.putStringAndInt(map, "prev_node_content", prevNodeContent, chapterStatus, "chapter_status");
                EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(map, "next_node_id", nextNodeId, "next_node_content", nextNodeContent);
                AppStringUtils.postRequest(eventTracker, "readNovelQuit", map, eventTracker.mainHandler);
                JSONObject object = AppUtils.mapToJson(map, null);
                try {
                    object.put("triggerDate", AppUtils.formatNowDateTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsTracker.getInstance().track2("readNovelQuit", object);
                // nodeId is updated only after the quit event, so that event carries the node that
                // was current before Unity's exit parameters.
                nodeId = params.getNode_id();
                // The loading dialog stays up until the bookLiveData observer handles the
                // recommendation result.
                showLoadingDialog();
                //推荐书籍,排除当前书籍和30天内的记录
                ArrayList<String> bookIds = new ArrayList<>();
                bookIds.add(bookId);
                try {
                    // Each stored record has the form bookId_timestampMillis. Books recorded
                    // within 2,592,000,000 ms (30 × 24 × 3600 × 1000, so 30 days) are excluded
                    // from the recommendation along with the current book. Example: "b7_1000" is
                    // split at its last underscore into book id "b7" and time 1000.
                    String recommendJson = AppPrefs.getString2("reader.home.recommend");
                    JSONArray array = new JSONObject(recommendJson).optJSONArray(AppPrefs.getUserId());
                    if (array != null && array.length() > 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        for (int i = 0; i < array.length(); i++) {
                            String record = (String) array.opt(i);
                            if (currentTimeMillis - Long.parseLong(record.substring(record.lastIndexOf("_") + 1))
                                    < 2592000000L) {
                                bookIds.add(record.substring(0, record.lastIndexOf("_")));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                HomeRecommendBookListener recommendListener = new HomeRecommendBookListener(vm);
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("bookIds", bookIds);
                // The request runs on the schedulers RxHelper applies. HomeRecommendBookListener
                // receives the result.
                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getHomeRecommend(requestMap)).subscribe(recommendListener);
                break;
            }

            case "gs_pay_option": {//调用支付
                this.nodeId = params.getNode_id();
                this.optionId = params.getOption_id();
                String nodeContent1 = params.getContent();
                Chapter chapter1 = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                boolean isReadBook = !book.read;
                if (isReadBook) {
                    if (chapter1.index > 1) {
                        isReadBook = false;
                    }
                }

                String serialStatus;
                if ("Ongoing".equals(book.writeStatus)) {
                    serialStatus = "连载";
                } else {
                    serialStatus = "完结";
                }
                // The discount price comes from Unity as a string and must parse as an int, or
                // this call throws NumberFormatException.
                int discountPrice = Integer.parseInt(params.getDiscount_price());
                int memberFirst = params.getMember_first();
                String coinNumber = params.getCoin_number();

                //选项消耗钻石上报.
                ConsumeDiamondRequest request = new ConsumeDiamondRequest(bookId, book.bookName,
                        chapterId, chapter1.chapterName,
                        nodeId, nodeContent,
                        params.getOption_id(), nodeContent1,
                        chapter1.isRead == 1, chapter1.index,
                        isReadBook, serialStatus, params.getOption_type(),
                        memberFirst, discountPrice, coinNumber);
                // The request is parked before consuming, so a recharge screen that returns with
                // isNeedConsume can replay it through handleIntent.
                pendingConsumeRequest = request;
                viewModel.consumeDiamond(this, bookId, book.bookName,
                        chapterId, chapter1.chapterName,
                        nodeId, nodeContent,
                        params.getOption_id(), nodeContent1,
                        chapter1.isRead == 1, chapter1.index,
                        isReadBook, serialStatus, params.getOption_type(),
                        memberFirst, discountPrice, coinNumber);
                //选项支付点击上报记录
                AppUtils.trackPayOptionClick(bookId, book.bookName,
                        "" + chapterId, chapter1.chapterName, nodeId, nodeContent
                        , optionId, nodeContent1
                        , discountPrice, chapter1.index
                        , params.getPrev_node_id(), params.getPrev_node_content()
                        , params.getNext_node_id(), params.getNext_node_content()
                        , params.getPrev_option_id(), params.getPrev_option_content());
                break;
            }

            case "gs_end_diamondgift": {//调接口领取礼物
                // The flag is set before the gift request, so the progress saves that follow, and
                // the collect step, send giftRewardFlag as 1.
                giftRewardFlag = 1;
                ReadVM vm = viewModel;
                String giftBookId = params.getBook_id();
                String giftChapterId = params.getChapter_id();
                BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                DiamondGiftListener giftListener = new DiamondGiftListener(vm);
                HashMap map = AppStringUtils.mapOfTwoPairs("bookId", giftBookId, "chapterId", giftChapterId);
                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getDiamondGift(map)).subscribe(giftListener);
                break;
            }
            case "gs_end_diamondgiftcollect": {//领取礼物
                //完成一次领取动作，刷新一次缓存
                uploadedChapters.put(chapterId, true);
                showLoadingDialog();
                viewModel.reportBookProgress(bookId, chapterId, chapterIndex, nodeId, true, roleLook, openNodeFinishCount, giftRewardFlag);
                viewModel.saveBookProgress(bookId, chapterId, chapterIndex, nodeId, true, roleLook, openNodeFinishCount, giftRewardFlag);
                ReadVM vm = viewModel;
                String giftBookId = params.getBook_id();
                String giftChapterId = params.getChapter_id();
                String diamondId = params.getDiamond_id();
                int doubleMark = params.getDoubleMark();
                BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                DiamondGiftRewardListener rewardListener = new DiamondGiftRewardListener(vm);
                HashMap map = AppStringUtils.mapOfTwoPairs("bookId", giftBookId, "chapterId", giftChapterId);
                AppStringUtils.putStringAndInt(map, "diamondId", diamondId, doubleMark, "doubleMark");
                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.collectDiamondGift(map)).subscribe(rewardListener);
                break;
            }

            case "gs_end_diamondgiftaddouble": {//礼物加倍
                // Rapid repeated calls return before any saving. The reply to this api comes later
                // from the LDB_SYNC_READ_AD observer.
                if (ClickThrottle.isRapidRepeat()) return;
                uploadedChapters.put(chapterId, true);
                viewModel.reportBookProgress(bookId, chapterId, chapterIndex, nodeId, true, roleLook, openNodeFinishCount, giftRewardFlag);
                viewModel.saveBookProgress(bookId, chapterId, chapterIndex, nodeId, true, roleLook, openNodeFinishCount, giftRewardFlag);
                Chapter cd1 = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                boolean isFirstReadChapter = false;
                // The ad is opened with the chapter's stored index, or 1 when the chapter is not
                // in the database. The chapter counts as a first read only when its isRead is 0.
                int chapter_number1 = cd1 != null ? cd1.getIndex() : 1;
                if (cd1 != null && cd1.isRead == 0)
                    isFirstReadChapter = true;
                viewModel.openAdTranslucent(ReadActivity.this
                        , bookId, book.getBookName(), "" + chapterId, "" + chapter_number1,
                        cd1 != null ? cd1.getChapterName() : "", isFirstReadChapter,
                        params.getNode_id(), params.getNode_content());
                break;
            }
            case "gs_get_next_chapter": {//下一章
                /**
                 * 保存章节进度
                 * chapterId, nodeId
                 */
                viewModel.reportBookProgress(bookId, chapterId, chapterIndex, nodeId, Boolean.TRUE.equals(uploadedChapters.get(chapterId)), roleLook, openNodeFinishCount, giftRewardFlag);
                viewModel.saveBookProgress(bookId, chapterId, chapterIndex, nodeId, true, roleLook, openNodeFinishCount, giftRewardFlag);
                //领取礼物标记.
                giftRewardFlag = 0;
                String meChapterId = params.getChapter_id();
                String meNodeId = params.getNode_id(), meNodeName = params.getNode_content();
                // The shared throttle map is cleared once it holds more than 1000 keys, to keep it
                // small.
                if (ClickThrottle.recentCalls.size() > 1000) {
                    ClickThrottle.recentCalls.clear();
                }
                // The throttle key is the file name plus line number of stack frame 1, so all
                // calls through this point share one key. The timestamp is stored before the
                // check, so steady taps keep restarting the window. Example: calls at 1000, 1500
                // and 2000 ms give intervals of 500 and 500, and both later calls are dropped.
                StackTraceElement element = AppStringUtils.currentStackTrace()[1];
                String clickKey = element.getFileName() + element.getLineNumber();
                Long lastClickTime = ClickThrottle.recentCalls.get(clickKey);
                long now = System.currentTimeMillis();
                ClickThrottle.recentCalls.put(clickKey, now);
                long interval = now - (lastClickTime == null ? 0L : lastClickTime);
                // Calls less than 800 ms apart are dropped. The first call has no stored time, so
                // its interval equals the current time and it passes.
                if (0L < interval && interval < 800L) {
                    /**
                     * unity下一章根据时间判断是否为重复点击,
                     * 重复点击的时间为0~0.8s
                     */
                    return;
                }
                // String.valueOf of a long is never empty, so this block runs only when Unity sent
                // a non-empty chapter id.
                if (!(TextUtils.isEmpty(meChapterId) && !String.valueOf(chapterId).equals(meChapterId))) {
                    // The time since pageStartTime is added to readTime, and the new total is what
                    // readChapterEnd reports as reading_duration, in seconds.
                    long d = System.currentTimeMillis() - pageStartTime;
                    Chapter cd4 = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                    if (cd4 != null) {
                        cd4.readTime = cd4.readTime + d;
                        DBUtils.getChapterInstance().updateChapter(cd4);
                        //上报本章结束
                        ReadVM vm = viewModel;
                        Chapter endChapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                        boolean isFirstReadBook = !book.read;
                        if (isFirstReadBook && endChapter.index > 1) {
                            isFirstReadBook = false;
                        }
                        boolean isFirstReadChapter = endChapter.isRead == 0;
                        String serialStatus = "Ongoing".equals(book.writeStatus) ? "连载" : "完结";
                        HashMap map = AppUtils.addBookCommonParams(new HashMap<>(), bookId);
                        map.put("item_id", AppUtils.safeString(bookId));
                        map.put("item_name", AppUtils.safeString(book.bookName));
                        map.put("chapter_id", "" + chapterId);
                        AppStringUtils.putIntAndString(endChapter.index + 1, map, "chapter_number", "chapter_name", endChapter.chapterName);
                        map.put("serial_status", serialStatus);
                        map.put("item_is_first_read", isFirstReadBook);
                        map.put("chapter_is_first_read", isFirstReadChapter);
                        map.put("is_first_time_read", AppPrefs.isFirstBook());
                        map.put("reading_duration", cd4.readTime / 1000L);
                        AppStringUtils.putStringAndInt(map, "node_id", meNodeId, endChapter.status, "chapter_status");
                        map.put("node_content", meNodeName);
                        EventTracker eventTracker = EventTracker.getInstance();
                        AppStringUtils.postRequest(eventTracker, "readChapterEnd", map, eventTracker.mainHandler);
                        JSONObject object = AppUtils.mapToJson(map, null);
                        try {
                            object.put("triggerDate", AppUtils.formatNowDateTime());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsTracker.getInstance().track2("readChapterEnd", object);
                        // Counts chapters finished in this session. gs_exit_reader sends the count
                        // as read_chapter_number.
                        vm.readChapterCount++;
                    }
                    //1. 结束上一章阅读上报,.
                    uploadSnapshot(true);
                    /**
                     * 下一章
                     */
                    ReadVM vm = viewModel;
                    BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                    RecommendLastListener lastListener = new RecommendLastListener(vm);
                    HashMap map = AppStringUtils.mapOfOnePair("bookId", bookId);
                    map.put("chapterId", chapterId);
                    // getRecommendLast returns the next chapter or, when there is none,
                    // recommendations. RecommendLastObserver handles the result through
                    // recommendLastLiveData.
                    RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getRecommendLast(map)).subscribe(lastListener);
                }
                break;
            }
            case "gs_unity_loaded": {//开始加载数据
                setSplashVisible(true);
                if (pendingCallbacks.containsKey(studioData.getApi())) {
                    int apiId = pendingCallbacks.get(studioData.getApi());
                    UnityResult result = new UnityResult();
                    result.setApi("gs_unity_loaded");
                    result.setIndex(apiId);
                    UnityP unityP = new UnityP();
                    // The reply gives Unity a fixed language and orientation, plus the screen size
                    // as strings.
                    unityP.setLanguage("en");
                    unityP.setOrientation("Portrait");
                    unityP.setScreen_height(AppStringUtils.newBuilderFromString("").append(AppUtils.getScreenHeight()).toString());
                    unityP.setScreen_width("" + AppUtils.getScreenWidth());
                    result.setResult(unityP);
                    AppUtils.sendUnityApiMessage(unityJsonHelper.serialize(result));
                    pendingCallbacks.remove(studioData.getApi());
                }

                // The reading start time is set only once, while the page start time is reset on
                // every load.
                if (readStartTime == 0) readStartTime = System.currentTimeMillis();
                //记录进入时间
                pageStartTime = System.currentTimeMillis();
                //进入阅读界面,上报相关统计埋点
                viewModel.enterChapter(ReadActivity.this,
                        bookId, chapterId,
                        book);
                // The book is marked as read on its first load, with lastReadTime built from the
                // current timestamp, and saved to the database.
                if (book.hasRead != 1) {
                    book.hasRead = 1;
                    book.lastReadTime = AppStringUtils.appendTimestampAndString(new StringBuilder(), "");
                    DBUtils.getBookInstance().updateBook(book);
                }

                //预下载下一章
                ChapterManager2 instance = ChapterManager2.getInstance();
                // Pre-downloading is skipped when storage is low. The break leaves the switch, and
                // everything above has already run.
                if (!FileUtils.hasEnoughStorage()) {
                    DebugLog.error("存储空间不足");
                    break;
                }
                // Only books with bookfrom == 1 that pass isCanShow pre-download the chapter after
                // the current one, in the background through a ChapterDownloadTask.
                if (book != null && book.bookfrom == 1 && book.isCanShow()) {
                    Chapter nextChapter = DBUtils.getChapterInstance().findNextChapterInfo(book.bookId, chapterId);
                    if (nextChapter == null) {
                        break;
                    }
                    AppUtils.runInBackground(new ChapterDownloadTask(instance, nextChapter, book));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void unityPrintLog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Logs with no LogType and plain "Log" entries are ignored. Each other type is
            // tracked, and only "Error" also shows a dialog.
            String type = jsonObject.optString("LogType");
            if (TextUtils.isEmpty(type)) return;
            if ("Log".equals(type)) return;
            String condition = jsonObject.optString("Condition");
            String stack = jsonObject.optString("StackTrace");
            if ("Error".equals(type)) {
                // Only one error dialog shows at a time. The dialog and its callback are created
                // once and reused for later errors.
                if (unityErrorDialog != null && unityErrorDialog.isShowing()) return;
                if (unityErrorDialog == null) {
                    unityErrorDialog = new ErrorDialog(ReadActivity.this);
                    unityErrorDialog.callback = new ErrorDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // Confirming the error leaves the reader for the main screen.
                            Intent AleartIntent = new Intent(ReadActivity.this, MainActivity.class);
                            startActivity(AleartIntent);
                            finish();
                        }
                    };
                }
                unityErrorDialog.showMessage("Reader exception", "Reader system is abnormal, please try again later.", "Confirm");
            }
            // The read error is tracked with the current book, chapter, chapter name and node, so
            // the report can be tied to a reading position.
            AppUtils.trackReadError(type, condition, stack, "自有unity", bookId, book.bookName, chapterId, viewModel.currentChapterName, nodeId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
