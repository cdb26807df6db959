/*
 * Turns method arguments into request maps, picks the matching BookApi endpoint, applies
 * RxHelper's schedulers and subscribes the caller's BaseObserver. Results and failures reach the
 * caller only through that observer, because every method returns void. Methods that take a
 * BaseViewModel also bind the stream to it before subscribing. For chapter detail, chapter list
 * and chapter orders, AppPrefs.getUnityDev() equal to 1 switches to the nbryd endpoints. Only one
 * instance exists, reached through the nested holder classes.
 */
package app.api;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.BootStrpModel;
import com.obvenor.gostory.bean.ChapterListMode;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.DialogActivityModel;
import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.http.model.BaseEntity;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import rx.RxHelper;

public class BookRepository {

    /**
     * Built once in the constructor and shared by every call on the singleton.
     */
    public BookApi api;

    /**
     * Private, so the holder's static initializer is the only place that creates an instance. The
     * JVM runs that initializer once, on first access, even across threads.
     */
    private BookRepository() {
        api = RxHelper.Holder.INSTANCE.create(BookApi.class);
    }

    /**
     * Not bound to a lifecycle owner, unlike loadChapter.
     */
    public void updatePushSettings(String pushId, String gender, BaseObserver<BootStrpModel> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pushId", pushId);
        map.put("gender", gender);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.updateDevice(map))
                .subscribe(Observer);

    }

    public void loadBootstrap(BaseObserver<BootStrpModel> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the analytics SDK's anonymous id as distinctId.
        map.put("distinctId", SensorsDataAPI.sharedInstance().getAnonymousId());
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.getBootstrap(map))
                .subscribe(Observer);
    }

    public void loadChapter(BaseViewModel LifeOwner, String bookid, long chapterId, BaseObserver<Chapter> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookid);
        // A chapterId of 0 or below leaves the key out, so the body holds only bookId.
        if (chapterId > 0) {
            map.put("chapterId", chapterId);
        }
        Observable<BaseEntity<Chapter>> observable;
        // Any value other than 1 selects the standard endpoint.
        if (AppPrefs.getUnityDev() == 1) {
            observable = api.getNbrydChapter(map);
        } else {
            observable = api.getChapterDetail(map);
        }
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(observable)
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    public void loadChapterList(BaseViewModel LifeOwner, String bookid, int count, long chapterId, BaseObserver<ChapterListMode> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookid);
        map.put("chapterCount", count);
        // Unlike loadChapter, latestChapterId is always sent, even when it is 0.
        map.put("latestChapterId", chapterId);
        Observable<BaseEntity<ChapterListMode>> observable;
        if (AppPrefs.getUnityDev() == 1) {
            observable = api.getNbrydChapterList(map);
        } else {
            observable = api.getChapterListMode(map);
        }
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(observable)
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    /**
     * Posts through addComment, not addReport. commentId is sent as referId, position as type and
     * sourceType as rate.
     */
    public void reportParagraph(String bookId, long chapterId, String replyText, int commentId, int position, int sourceType, String paragraphId, BaseObserver Observer) {
        HashMap<String, Object> map = AppStringUtils.mapOfTwoPairs("bookId", bookId, "content", replyText);
        map.put("referId", commentId);
        map.put("chapterId", chapterId);
        map.put("paragraphId", paragraphId);
        map.put("type", position);
        map.put("rate", sourceType);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.addComment(map))
                .subscribe(Observer);
    }

    public void reportContent(String bookId, String desc, int paragrapahId, String chapterId, BaseObserver Observer) {
        HashMap<String, Object> map = AppStringUtils.mapOfTwoPairs("bookId", bookId, "reportContent", desc);
        AppStringUtils.putIntAndString(paragrapahId, map, "reportPosition", "reportType", chapterId);

        RxHelper.Holder.INSTANCE
                .applySchedulers(api.addReport(map))
                .subscribe(Observer);
    }

    public void addToShelf(BaseViewModel LifeOwner, String bookId, BaseObserver<ShelfAdd> Observer) {
        HashMap<String, Object> map = AppStringUtils.mapOfOnePair("bookId", bookId);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.addShelf(map))
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    public void deleteShelfBooks(BaseViewModel LifeOwner, List<String> ids, BaseObserver<Object> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        // The list is sent whole under bookIds, and an empty list is sent as is.
        map.put("bookIds", ids);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.deleteBatch(map))
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    public void loadActivityDialog(BaseObserver<DialogActivityModel> Observer) {
        // The stored ids are joined by underscores; for example "3_7" becomes ["3", "7"] under
        // excludeActivityIds.
        List<String> list = Arrays.asList(AppPrefs.getStringWithDefault("activity_dialog_ids", "").split("_"));

        HashMap<String, Object> map = new HashMap<>();
        map.put("excludeActivityIds", list);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.getActivityDialog(map))
                .subscribe(Observer);
    }

    public void loadCustomBootInfo(BaseObserver<CustomBootInfo> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        // The same fixed callNum is sent on every call.
        map.put("callNum", 1019);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.getCustomBootInfo(map))
                .subscribe(Observer);

    }

    public void buyChapters(String bookid, List<Long> longs, boolean autoPay, boolean isPlayAd, int position, String tag2, BaseObserver<ChapterOrder> Observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookId", bookid);
        map.put("chapterIds", longs);
        map.put("autoPay", autoPay);
        // isPlayAd is sent under confirmPay, position under offset and tag2 under source.
        map.put("confirmPay", isPlayAd);
        map.put("offset", position);
        map.put("source", tag2);
        Observable<BaseEntity<ChapterOrder>> observable;
        // Same flag check as the chapter loads, so orders go to the same endpoint family as the
        // chapters.
        if (AppPrefs.getUnityDev() == 1) {
            observable = api.loadNbrydOrder(map);
        } else {
            observable = api.loadChapterOrder(map);
        }
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(observable)
                .subscribe(Observer);
    }

    public void saveReadProgress(BaseViewModel LifeOwner, String bookId, long chapterId, int chapterIndex, String paragraphId, boolean chapterFinished, String progress, int avgTotal, int isPop, int updateShelfBook, BaseObserver Observer) {
        // Argument names differ from the keys: paragraphId is sent as nodeId, avgTotal as
        // nodeFinishCount, progress as snapshot, isPop as endNodeChapterPop and updateShelfBook as
        // localReport.
        HashMap<String, Object> map = AppStringUtils.mapOfOnePair("bookId", bookId);
        map.put("chapterId", chapterId);
        map.put("chapterIndex", chapterIndex);
        map.put("nodeId", paragraphId);
        // The boolean is sent as 1 or 0, not as true or false.
        if (chapterFinished) {
            map.put("chapterIsFinish", 1);
        } else {
            map.put("chapterIsFinish", 0);
        }
        map.put("nodeFinishCount", avgTotal);
        map.put("snapshot", progress);
        map.put("endNodeChapterPop", isPop);
        map.put("localReport", updateShelfBook);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.saveSnapshot(map))
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    public void reserveBook(String bookid, BaseObserver<Boolean> Observer) {
        HashMap<String, Object> map = AppStringUtils.mapOfOnePair("bookId", bookid);
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.reserveBookApi(map))
                .subscribe(Observer);
    }

    public void loadUserInfo(BaseViewModel LifeOwner, BaseObserver<UserInfo> Observer) {
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.getUserInfo())
                .bindLifecycle(LifeOwner)
                .subscribe(Observer);
    }

    /**
     * Same request as loadUserInfo, but with no lifecycle binding, for callers without a
     * BaseViewModel.
     */
    public void loadUserInfoDetached(BaseObserver<UserInfo> Observer) {
        RxHelper.Holder
                .INSTANCE
                .applySchedulers(api.getUserInfo())
                .subscribe(Observer);
    }

    public static class SingletonHolder {
        public static final BookRepository INSTANCE = new BookRepository();
    }

    /**
     * The same singleton under the name most callers use.
     */
    public static class Holder {
        /**
         * Refers to the same object as SingletonHolder.INSTANCE, so both names give one shared
         * repository.
         */
        public static final BookRepository INSTANCE = SingletonHolder.INSTANCE;
    }
}
