/*
 * Routes the app between its screens: static helpers build Intents with extras and start the
 * reading, book detail, recharge, download, login, VIP, web and store column pages, and most of
 * them first return early when ClickThrottle.isRapidRepeat() reports true. Push notifications,
 * jump actions and store item clicks arrive as a type string plus a payload, and
 * handlePushNotification, handleJumpAction and handleStoreItemClick switch on that type to pick
 * one of these helpers or a local action. Push handling also reads the stored top activity name to
 * choose between navigating and showing a toast, and logs several push types to two trackers. The
 * VIP page opens only after a server call returns its data, and addBookToShelf writes the local
 * book row before asking the server to add it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvenor.gostory.R;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.PushNotification;
import com.obvenor.gostory.bean.SnapShot;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.bean.VipInfo;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;
import com.obvenor.gostory.ui.load.DownloadChapterActivity;
import com.obvenor.gostory.ui.login.LoginActivity;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;
import com.obvenor.gostory.ui.recharge.RechargeListActivity;
import com.obvenor.gostory.ui.store.StoreColumnDetailActivity;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.ui.web.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.device.DeviceInfo;
import app.download.AppUtils;
import app.json.JsonConverter;
import app.prefs.AppPrefs;
import rx.RxHelper;
import analytics.EventTracker;
import analytics.SensorsTracker;

/**
 * Holds only static state and static methods, so callers never create an instance.
 */
public class PageNavigator {

    /**
     * Epoch milliseconds of the last VIP page request that passed the 500 ms guard in
     * openVipPageWithInfo; in the code here, only that method reads or writes it. It starts at 0,
     * so the first request always passes.
     */
    public static long lastClickTime;

    /**
     * Marks the book as shelved in the local database first, then sends the same bookId to the
     * server's addShelf call. The local update does not wait for the server result.
     */
    public static void addBookToShelf(Book book) {
        book.isAddBook = 1;
        book.initStatus = 2;
        // Stores the current epoch milliseconds as a decimal string, for example "1700000000000",
        // because lastReadTime is held as text.
        book.lastReadTime = new StringBuilder("").append(System.currentTimeMillis()).toString();
        book.bookMark = "normal";
        // The row is written before the network request, so the local flags are set even if the
        // server call later fails.
        DBUtils.getBookInstance().updateBook(book);
        String bookId = book.bookId;
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        AddBookObserver observer = new AddBookObserver();
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        // Runs the request through the shared scheduler helper, and AddBookObserver receives the
        // response.
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.addShelf(params)).subscribe(observer);
    }

    /**
     * Handles a tapped push notification. A null bean does nothing. Otherwise actionType picks the
     * branch, and the stored top activity name decides whether to navigate or only show a toast.
     * Java throws NullPointerException when it switches on a null String, so actionType must be
     * set. The RECHARGE_LIST branch also calls equals on action, so action must be non-null there.
     */
    public static void handlePushNotification(Activity activity, PushNotification bean) {
        if (bean == null) {
            return;
        }
        String actionType = bean.getActionType();
        ALog.b(" 推送接收bean：" + bean.toString());
        String action = bean.getAction();
        String parentId = bean.getParentId();
        String msgType = bean.getMsgType();
        // A parent id of "0" is replaced by the message id. For BOOK and READER the next block
        // overwrites it again, so with action "123" and parentId "0" the final parentId is "123".
        if (TextUtils.equals(parentId, "0")) {
            parentId = bean.getMessageId();
        }
        String bookId = "";
        if (TextUtils.equals(actionType, "BOOK") || TextUtils.equals(actionType, "READER")) {
            bookId = action;
            parentId = action;
        }
        // An empty msgType falls back to the fixed default "tsxx" before it goes into the exposure
        // logs. The tracker maps further down still send bean.getMsgType() as it was received.
        if (TextUtils.isEmpty(msgType)) {
            msgType = "tsxx";
        }
        // Defaults to "" so the equals checks below never run on null.
        String top_activity_name = AppPrefs.getStringWithDefault("sp.top.activity.name", "");
        switch (actionType) {
            // Only records the entry-way preference. An empty action returns early, and a
            // non-empty one just breaks, so this branch opens no page.
            case "PAGE_LIST":
                AppPrefs.setString("read.enter.way", "活动进入");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                break;
            case "RECHARGE_LIST":
                // If the recharge list is already on top, only a toast is shown and no second copy
                // is opened.
                if (top_activity_name.equals("RechargeListActivity")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.push_recharge_page_open), Toast.LENGTH_SHORT).show();
                } else {
                    EventTracker.getInstance().logExposure("ts", "2", "ts", "推送消息", "0", msgType,
                            "充值", "0", parentId, bean.getNotiTitle(), "0", "RECHARGE_LIST", UnityBridgeUtils.currentTimestamp());
                    // Runs only when the chapter detail page is on top and its adapter exists. A
                    // visible progress bar on the current fragment is taken as a download in
                    // progress, so the layout is restored and the cancel is reported before the
                    // recharge page opens.
                    if (top_activity_name.equals(ChapterDetailActivity.activityName)){
                        //在详情页执行预加载操作，点推送时中断此操作
                        if (ChapterDetailActivity.pagerAdapter != null) {
                            ChapterDetailFragment fragment = ChapterDetailActivity.pagerAdapter.getFragment(ChapterDetailActivity.currentPosition);
                            if (fragment.binding.progressBar.getVisibility() == View.VISIBLE) {
                                fragment.restoreLayout();
                                fragment.viewModel.reportCancelDownload(fragment.chapter,fragment.isSinglePull);
                            }
                        }
                    }
                    // Maps the action to a page: both coin actions open the plain recharge list,
                    // and both diamond actions open it with diamonds first. Any other action opens
                    // nothing, but the tracking below still runs.
                    if (action.equals("OLD_LIST_COINS")) {
                        openRechargeList(activity, false);
                    }else if (action.equals("OLD_LIST_DIAMONDS")){
                        openDiamondRechargeList(activity,false);
                    }else if (action.equals("COINS_LIST")) {
                        openRechargeList(activity, false);
                    }else if (action.equals("DIAMONDS_LIST")){
                        openDiamondRechargeList(activity,false);
                    }
                }
                // This block runs whether or not a page opened, so a click counts as tracked even
                // when only the toast was shown.
                HashMap<String, Object> params7 = new HashMap<>();
                params7.put("push_user_type", bean.getUserType());
                params7.put("push_id", bean.getMessageId());
                params7.put("push_action_type", bean.getActionType());
                params7.put("push_title", bean.getNotiTitle());
                params7.put("push_time", bean.getPushTime());
                params7.put("push_action", bean.getAction());
                params7.put("push_msg_type", bean.getMsgType());
                params7.put("push_parent_id", bean.getParentId());
                params7.put("layer_id", bean.getLayerId());
                params7.put("group_id", bean.getGroupId());
                EventTracker rechargeTracker = EventTracker.getInstance();
                SensorsTracker rechargeSensors = SensorsTracker.getInstance();
                rechargeTracker.Log3rdEvent("push_rechargelist", params7);
                // JSONObject.put throws the checked JSONException, so the JSON copy of the same
                // ten fields needs this try block. A failure here only prints the stack trace, and
                // the map-based event above has already been sent.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("push_user_type", bean.getUserType());
                    jsonObject.put("push_id", bean.getMessageId());
                    jsonObject.put("push_action_type", bean.getActionType());
                    jsonObject.put("push_title", bean.getNotiTitle());
                    jsonObject.put("push_time", bean.getPushTime());
                    jsonObject.put("push_action", bean.getAction());
                    jsonObject.put("push_msg_type", bean.getMsgType());
                    jsonObject.put("push_parent_id", bean.getParentId());
                    jsonObject.put("layer_id", bean.getLayerId());
                    jsonObject.put("group_id", bean.getGroupId());
                    rechargeSensors.track2("rechargeListPushClick", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "BOOK":
            case "READER":
                // bookId is non-empty only when action was non-empty, because it was copied from
                // action above.
                if (TextUtils.isEmpty(bookId)) {
                    return;
                }
                AppPrefs.setString("read.enter.way", "活动进入");
                EventTracker.getInstance().logExposureExtended("ts", "2", "ts", "推送消息",
                        "0", msgType, "书籍详情", "0", parentId, bean.getNotiTitle(), "0",
                        "BOOK", UnityBridgeUtils.currentTimestamp(), "", bookId);
                // On the recharge list or the reading page the book is not opened. Instead, a book
                // found in the local database is added to the shelf if it is not there yet. A book
                // missing from the database produces no toast and no navigation.
                if (top_activity_name.equals("RechargeListActivity")) {
                    Book book = DBUtils.getBookInstance().findBookInfoByUid(action);
                    if (book != null) {
                        // isAddBook 1 means already shelved, which is the same value
                        // addBookToShelf writes.
                        if (book.isAddBook != 1) {
                            //未加书架
                            Toast.makeText(activity, activity.getResources().getString(R.string.shelf_book_added), Toast.LENGTH_SHORT).show();
                            //加入书架
                            addBookToShelf(book);
                        }else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.shelf_book_already_added), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else  if (top_activity_name.equals("ReadActivity")){
                    Book book = DBUtils.getBookInstance().findBookInfoByUid(action);
                    if (book != null) {
                        if (book.isAddBook != 1) {
                            //未加书架
                            Toast.makeText(activity, activity.getResources().getString(R.string.shelf_book_added), Toast.LENGTH_SHORT).show();
                            //加入书架
                            addBookToShelf(book);
                        }else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.shelf_book_already_added), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    // From any other top page the book detail screen opens. It goes through
                    // openBookDetail, so the click throttle applies.
                    openBookDetail(activity, action);
                }

                // Same ten push fields as the recharge branch, logged under book-specific event
                // names.
                HashMap<String, Object> params10 = new HashMap<>();
                params10.put("push_user_type", bean.getUserType());
                params10.put("push_id", bean.getMessageId());
                params10.put("push_action_type", bean.getActionType());
                params10.put("push_title", bean.getNotiTitle());
                params10.put("push_time", bean.getPushTime());
                params10.put("push_action", bean.getAction());
                params10.put("push_msg_type", bean.getMsgType());
                params10.put("push_parent_id", bean.getParentId());
                params10.put("layer_id", bean.getLayerId());
                params10.put("group_id", bean.getGroupId());
                EventTracker bookTracker = EventTracker.getInstance();
                SensorsTracker bookSensors = SensorsTracker.getInstance();
                bookTracker.Log3rdEvent("push_book", params10);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("push_user_type", bean.getUserType());
                    jsonObject.put("push_id", bean.getMessageId());
                    jsonObject.put("push_action_type", bean.getActionType());
                    jsonObject.put("push_title", bean.getNotiTitle());
                    jsonObject.put("push_time", bean.getPushTime());
                    jsonObject.put("push_action", bean.getAction());
                    jsonObject.put("push_msg_type", bean.getMsgType());
                    jsonObject.put("push_parent_id", bean.getParentId());
                    jsonObject.put("layer_id", bean.getLayerId());
                    jsonObject.put("group_id", bean.getGroupId());
                    bookSensors.track2("bookPushClick", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only logs the exposure with a fixed title; no page opens.
            case "SIGN_TASK":
                EventTracker.getInstance().logExposure("ts", "2", "ts", "推送消息", "0", msgType,
                        "签到", "0", parentId, "签到", "0", "SIGN_TASK", UnityBridgeUtils.currentTimestamp());
                break;
            case "URL":
                // An empty URL skips both the log and the navigation.
                if (!TextUtils.isEmpty(action)) {
                    EventTracker.getInstance().logExposure("ts", "2", "ts", "推送消息", "0", msgType,
                            "活动页", "0", parentId, "活动页", "0", "URL", UnityBridgeUtils.currentTimestamp());
                    // Casts to BaseActivity because openWebPage needs getPageName(), so the
                    // caller's activity must be a BaseActivity here.
                    openWebPage((BaseActivity) activity, action, false);
                }
                break;
            // Never navigates. It only shows the already-open toast when a known page is on top or
            // when the tracker reports any started activity, and then logs the click.
            case "OPEN_APP":
                if (top_activity_name.equals("RechargeListActivity")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.push_app_already_open), Toast.LENGTH_SHORT).show();
                }else if (top_activity_name.equals("ReadActivity")){
                    Toast.makeText(activity, activity.getResources().getString(R.string.push_app_already_open), Toast.LENGTH_SHORT).show();
                }else {
                    // Creates the shared tracker lazily so that reading startedCount cannot hit a
                    // null instance. A freshly created tracker starts from its default count.
                    if (ActivityTracker.instance == null) {
                        ActivityTracker.instance = new ActivityTracker();
                    }
                    // A count above zero shows the toast. At zero, nothing is shown and only
                    // tracking follows.
                    if (ActivityTracker.instance.startedCount > 0) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.push_app_already_open), Toast.LENGTH_SHORT).show();
                    }
                }
                HashMap<String, Object> params11 = new HashMap<>();
                params11.put("push_user_type", bean.getUserType());
                params11.put("push_id", bean.getMessageId());
                params11.put("push_action_type", bean.getActionType());
                params11.put("push_title", bean.getNotiTitle());
                params11.put("push_time", bean.getPushTime());
                params11.put("push_action", bean.getAction());
                params11.put("push_msg_type", bean.getMsgType());
                params11.put("push_parent_id", bean.getParentId());
                params11.put("layer_id", bean.getLayerId());
                params11.put("group_id", bean.getGroupId());
                EventTracker appTracker = EventTracker.getInstance();
                SensorsTracker appSensors = SensorsTracker.getInstance();
                appTracker.Log3rdEvent("push_app", params11);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("push_user_type", bean.getUserType());
                    jsonObject.put("push_id", bean.getMessageId());
                    jsonObject.put("push_action_type", bean.getActionType());
                    jsonObject.put("push_title", bean.getNotiTitle());
                    jsonObject.put("push_time", bean.getPushTime());
                    jsonObject.put("push_action", bean.getAction());
                    jsonObject.put("push_msg_type", bean.getMsgType());
                    jsonObject.put("push_parent_id", bean.getParentId());
                    jsonObject.put("layer_id", bean.getLayerId());
                    jsonObject.put("group_id", bean.getGroupId());
                    appSensors.track2("openAppPushClick", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入阅读页
     *
     * @param chapter 传入章节对象
     */
    public static void openReadActivityFromChapter(Activity context, @NonNull Chapter chapter) {
        // Unlike openReadActivity, this path has no click throttle and always updates the reader
        // source for the book.
        AppUtils.updateBookReaderFrom(chapter.bookId);
        Intent readIntent = new Intent(context, ReadActivity.class);
        readIntent.putExtra("bookId", chapter.bookId);
        readIntent.putExtra("cid", chapter.id);
        readIntent.putExtra("chapterIndex", chapter.getIndex());
        // Snapshot extras are added only when a snapshot exists, so without one the reader
        // receives no rolesData or nodeId extras at all.
        if (chapter.snapshot != null){
            readIntent.putExtra("rolesData", chapter.snapshot.snapshot);
            readIntent.putExtra("nodeId", chapter.snapshot.nodeId);
        }
        readIntent.putStringArrayListExtra("payedOptions",chapter.getPayOptionIds());
        readIntent.putExtra("node_finishCount", chapter.nodeFinishCount);
        readIntent.putExtra("bookOtherCover", chapter.bookOtherCover);
        //更新bookEnd标志位
        readIntent.putExtra("bookEnd",
                "Completed".equals(chapter.writeStatus)&&chapter.getIndex() == chapter.chapterCount ? 1: 0);
        readIntent.putExtra("shakeFlag", chapter.shakeFlag);

        //free选项和免广素材
        readIntent.putExtra("freeOptions",(Serializable) chapter.freeOptions);
        readIntent.putExtra("freeMaterials", (Serializable) chapter.freeMaterials);
        readIntent.putExtra("freeOptionCount", chapter.freeOptionCount);
        readIntent.putExtra("freeMaterialCount", chapter.freeMaterialCount);
        context.startActivity(readIntent);
    }

    /**
     * 根据跳转动作type\action统一处理
     *
     * @param resourceId 只能是bookId,webUrl或者package name
     */
    public static void handleJumpAction(Context context, String type, String resourceId, boolean isImmersion) {
        // A null context or an empty type does nothing. Cases that cast context require a
        // BaseActivity.
        if (context == null || TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "URL":
                PageNavigator.openWebPage((BaseActivity) context, resourceId, isImmersion);
                break;
            case "BOOK":
                PageNavigator.openBookDetail(context, resourceId);
                break;
            case "OPEN_APP":
                // resourceId is treated as a package name for the app store. An empty one is
                // skipped.
                if (!TextUtils.isEmpty(resourceId)) {
                    DeviceInfo.openAppStore(context, resourceId);
                }
                break;
            case "READER":
                BaseActivity activity = (BaseActivity) context;
                // Only calls the throttle check; no reading page is started from this case.
                ClickThrottle.isRapidRepeat();
                break;
            case "RECHARGE_LIST":
                PageNavigator.openRechargeList((BaseActivity) context, false);
                break;
            default:
                break;
        }
    }

    /**
     * 打开章节付费页
     *
     * @param context   activity上下文
     * @param amountPay 支付金额
     * @param bookId    书籍ID
     * @param cid       章节ID
     * @param isCoins   是否金币购买, false:钻石购买
     */
    public static void openChapterRecharge(BaseActivity context, int amountPay, String bookId, long cid, boolean isCoins, int isAutoOrder) {
        // The throttle check runs before the null check, so a throttled call returns even when
        // context is valid.
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            Intent chargeIntent = new Intent(context, ChapterRechargeActivity.class);
            chargeIntent.putExtra("isCoins", isCoins);
            chargeIntent.putExtra("amount", amountPay);
            chargeIntent.putExtra("bookId", bookId);
            chargeIntent.putExtra("cid", cid);
            // isAutoOrder is passed through unchanged as an int.
            chargeIntent.putExtra("isAutoOrder", isAutoOrder);
            context.startActivity(chargeIntent);
            // Sets the enter and exit animations for the recharge page from these two resource
            // ids.
            context.overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
        }
    }


    /**
     * opens a top-up page
     */
    public static void openRechargeList(Activity context, boolean isRechargedFinish) {
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            Intent rechargeIntent = new Intent(context, RechargeListActivity.class);
            rechargeIntent.putExtra("isRechargedFinish", isRechargedFinish);
            context.startActivity(rechargeIntent);
        }
    }

    /**
     * opens a diamonds first top-up page
     */
    public static void openDiamondRechargeList(Activity context, boolean isRechargedFinish) {
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            Intent rechargeIntent = new Intent(context, RechargeListActivity.class);
            rechargeIntent.putExtra("isDiamondsFirst",true);
            rechargeIntent.putExtra("isRechargedFinish", isRechargedFinish);
            context.startActivity(rechargeIntent);
        }
    }

    /**
     * 跳转至章节下载页
     *
     * @param bid     书籍id
     * @param cid     章节id
     * @param chapter 章节
     */
    public static void openDownloadChapter(BaseActivity context, String bid, long cid, Chapter chapter) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (context != null) {
            Intent download = new Intent(context, DownloadChapterActivity.class);
            download.putExtra("bid", bid);
            download.putExtra("cid", cid);
            // Chapter is passed as a whole object extra, so it must match a putExtra overload such
            // as Serializable or Parcelable.
            download.putExtra("chapter", chapter);
            context.startActivity(download);
        }
    }


    /**
     * 跳转至登录页
     */
    public static void openLogin(BaseActivity context) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (context != null) {
            // Passes the caller's page name so the login screen knows where it was opened from.
            String from = context.getPageName();
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, LoginActivity.class);
            loginIntent.putExtra("from", from);
            context.startActivity(loginIntent);
        }
    }

    /**
     * 阅读页面跳转
     *
     * @param context    activity上下文
     * @param bookId     书籍ID
     * @param chapterId  所在章节Id
     * @param chapterIndex  所在章节index
     * @param snapShot   章节快照
     * @param isFromDownSwitch 是否是来自下载弹窗的跳转
     * @param pushFlag 是否是推送消息
     */
    public static void openReadActivity(Activity context, String bookId, long chapterId, int chapterIndex, SnapShot snapShot, ArrayList<String> payedOptions, boolean isFromDownSwitch, boolean pushFlag,int node_finishCount) {
        if (ClickThrottle.isRapidRepeat())
            return;
        // Push-driven openings skip the reader-source update. Every other call records it before
        // the Intent is built.
        if (!pushFlag) //更新bookFrom
            AppUtils.updateBookReaderFrom(bookId);
        Intent readIntent = new Intent(context, ReadActivity.class);
        readIntent.putExtra("bookId", bookId);
        readIntent.putExtra("cid", chapterId);
        readIntent.putExtra("chapterIndex", chapterIndex);
        if(snapShot != null) {
            readIntent.putExtra("rolesData", snapShot.snapshot);
            readIntent.putExtra("nodeId", snapShot.nodeId);
        }
        // payedOptions may be null; the extra is then stored as null.
        readIntent.putStringArrayListExtra("payedOptions",payedOptions);
        readIntent.putExtra("isFromDownSwitch",isFromDownSwitch);
        readIntent.putExtra("node_finishCount", node_finishCount);
        context.startActivity(readIntent);
    }

    /**
     * VIP充值页面跳转
     *
     * @param context activity上下文
     */
    public static void openVipPage(BaseActivity<?, ?> context, String strTagName, String origin, String channelName, String contentId, String contentName, int rightsLight) {
        // Convenience overload: it calls openVipPageWithInfo with isCallBackUnity set to false.
        openVipPageWithInfo(context, strTagName, origin, channelName, contentId, contentName, false, rightsLight);
    }

    /**
     * VIP充值页面跳转
     *
     * @param context activity上下文
     */
    public static void openVipPageWithInfo(BaseActivity<?, ?> context, String strTagName, String origin, String channelName, String contentId, String contentName, boolean isCallBackUnity, int rightsLight) {
        // ReadActivity callers skip the 500 ms guard. For others, with lastClickTime 1000 a
        // request at 1300 returns, while one at 1600 passes and sets lastClickTime to 1600.
        if (!(context instanceof ReadActivity)) {
            long now = System.currentTimeMillis();
            if (lastClickTime > 0 && (now - lastClickTime) < 500) {
                return;
            }
            lastClickTime = now;
        }
        // The loading dialog stays up until one of the observer callbacks below dismisses it.
        context.showLoadingDialog();
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver vipObserver = new BaseObserver() {
            @Override
            public void handleFailure(int code, String msg) {
                context.dismissLoadingDialog();
                if (context instanceof ReadActivity) {
                    ReadActivity readActivity = (ReadActivity) context;
                    // A pending member-enter callback from the reading page is answered with -1
                    // values and then removed, so the same callback is not answered twice.
                    if (readActivity.pendingCallbacks.containsKey("gs_member_enter")) {
                        AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildMemberEnterJson(-1, -1, readActivity.pendingCallbacks.get("gs_member_enter"), -1, -1));
                        readActivity.pendingCallbacks.remove("gs_member_enter");
                    }
                }
                // The warning toast is shown for every failure, whether or not a callback was
                // pending.
                AppUtils.showWarningToast(R.string.network_error_tip);
            }

            @Override
            public void handleData(Object data) {
                VipInfo vipInfo = (VipInfo) data;
                // The response arrives asynchronously, so nothing is started if the activity is
                // finishing by then. In that case the dialog is also left alone.
                if (context != null && !context.isFinishing()) {
                    context.dismissLoadingDialog();
                    // An empty tag name falls back to the caller's page name.
                    String tagName = TextUtils.isEmpty(strTagName) ? context.getPageName() : strTagName;
                    // The VIP data is passed as a JSON string extra rather than as an object.
                    String vipJson = new JsonConverter().toJson(vipInfo);
                    Intent vipIntent = new Intent(context, VipActivity.class);
                    vipIntent.putExtra("strTagName", tagName);
                    vipIntent.putExtra("origin", origin);
                    vipIntent.putExtra("channelName", channelName);
                    vipIntent.putExtra("contentId", contentId);
                    vipIntent.putExtra("contentName", contentName);
                    vipIntent.putExtra("isCallBackUnity", isCallBackUnity);
                    vipIntent.putExtra("rightsLight", rightsLight);
                    vipIntent.putExtra("vipJson", vipJson);
                    context.startActivity(vipIntent);
                    context.overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
                }
            }
        };
        // Starts the request. Navigation happens only inside handleData once the VIP data arrives.
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getVipPage()).subscribe(vipObserver);
    }


    /**
     * 打开网页
     */
    public static void openWebPage(BaseActivity context, String webUrl, boolean isImmersion) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(webUrl)) {
            // Any URL containing "open_browser" is handed to the system as a VIEW intent, so an
            // external app handles it. Parse or start failures, such as no app being able to
            // handle the link, are logged instead of thrown.
            if (webUrl.contains("open_browser")) {
                try {
                    Uri webUri = Uri.parse(webUrl);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(webUri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ALog.e(e);
                }
            } else {
                // All other URLs open inside WebActivity, together with the caller's page name and
                // the immersion flag.
                String from = context.getPageName();
                Intent webIntent = new Intent();
                webIntent.setClass(context, WebActivity.class);
                webIntent.putExtra("url", webUrl);
                webIntent.putExtra("from", from);
                webIntent.putExtra("isImmersion", isImmersion);
                context.startActivity(webIntent);
            }
        }
    }

    /**
     * 跳转书籍详情页
     */
    public static void openBookDetail(Context context, String bookId) {
        // Opens the detail page with chapterId 0, no book list and isSinglePull false.
        openBookDetailWithChapter(context, bookId, 0, null, false);
    }

    /**
     * 跳转书籍详情页,同时获取书籍章节
     */
    public static void openBookDetailWithChapter(Context context, String bookId, long chapterId, List<StoreItemInfo> bookList, boolean isSinglePull) {
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            Intent chapterListIntent = new Intent(context, ChapterDetailActivity.class);
            chapterListIntent.putExtra("bookId", bookId);
            chapterListIntent.putExtra("chapterId", chapterId);
            // The bookList extra is left out entirely when the list is null.
            if (bookList != null) {
                chapterListIntent.putExtra("bookList", (Serializable) bookList);
            }
            chapterListIntent.putExtra("isSinglePull", isSinglePull);
            context.startActivity(chapterListIntent);
        }
    }


    /**
     * 跳转书籍详情页，自动开始阅读
     */
    public static void openBookDetailAutoRead(Context context, String bookId) {
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            Intent chapterListIntent = new Intent(context, ChapterDetailActivity.class);
            chapterListIntent.putExtra("bookId", bookId);
            // Sets only bookId and isAutoRead; unlike openBookDetailWithChapter, no chapterId
            // extra is sent.
            chapterListIntent.putExtra("isAutoRead", true);
            context.startActivity(chapterListIntent);
        }
    }

    /**
     * 跳转栏目详情
     *
     * @param columnId   栏目ID
     * @param columnName 栏目名称
     */
    public static void openColumnDetail(Context context, int columnId, String columnName, int columnPos) {
        if (ClickThrottle.isRapidRepeat())
            return;
        if (context != null) {
            // The click is logged to both trackers with the column name before the page opens. A
            // JSON failure only prints the stack trace and does not block navigation.
            HashMap<String, Object> params = new HashMap<>();
            params.put("cataname", columnName);
            EventTracker tracker = EventTracker.getInstance();
            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            tracker.Log3rdEvent("DiscoverymoreClick", params);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cataname", columnName);
                sensorsTracker.track2("DiscoverymoreClick", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent recommendIntent = new Intent(context, StoreColumnDetailActivity.class);
            recommendIntent.putExtra("columnId", columnId);
            recommendIntent.putExtra("columnName", columnName);
            recommendIntent.putExtra("columnPos", columnPos);
            context.startActivity(recommendIntent);
        }
    }

    /**
     * 处理Item点击跳转
     *
     * @param bookList     书城-排行榜List
     */
    public static void handleStoreItemClick(Context context, String actionType, String actionParams, List<StoreItemInfo> bookList, int detailType) {
        // A null context returns. A null actionType throws NullPointerException in the switch, and
        // the URL, recharge and VIP cases require a BaseActivity.
        if (context == null)
            return;
        switch (actionType) {
            case "BOOK":
            case "READER": //阅读详情
                AppPrefs.setString("read.enter.way", "书城点击进入阅读");
                // Keeps only BOOK and READER entries, so the detail page receives a list of books
                // only. For example, a list of three books and one URL entry passes three. A null
                // input gives an empty list, not a missing extra.
                List<StoreItemInfo> bookLists = new ArrayList<>();
                if (bookList != null) {
                    for (StoreItemInfo storeItemInfo : bookList) {
                        if ("BOOK".equals(storeItemInfo.getActionType()) || "READER".equals(storeItemInfo.getActionType())) {
                            bookLists.add(storeItemInfo);
                        }
                    }
                }
                // The list is filtered and the preference written before the throttle check, so a
                // throttled click still updates the entry-way preference.
                if (!ClickThrottle.isRapidRepeat()) {
                    Intent chapterListIntent = new Intent(context, ChapterDetailActivity.class);
                    chapterListIntent.putExtra("bookId", actionParams);
                    // 0L keeps this extra a long, the same type that openBookDetailWithChapter
                    // puts for chapterId.
                    chapterListIntent.putExtra("chapterId", 0L);
                    //传入bookList
                    chapterListIntent.putExtra("bookList", (Serializable) bookLists);
                    chapterListIntent.putExtra("isSinglePull", false);
                    chapterListIntent.putExtra("detailType", detailType);
                    context.startActivity(chapterListIntent);
                }
                break;
            case "URL":
                openWebPage((BaseActivity) context, actionParams, false);
                break;
            case "RECHARGE_LIST":
                openRechargeList((BaseActivity) context, false);
                break;
            case "VIP_RECHARGE_LIST":
                // Opens the VIP page with an empty tag name, so the caller's page name is used,
                // along with a fixed store origin and channel label and rightsLight 0.
                openVipPage((BaseActivity) context, "", "sc", "书城页面", "", "", 0);
                break;
            default:
                break;
        }

    }
}
