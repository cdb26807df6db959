/*
 * Holds the LiveData fields a chapter detail screen observes and feeds them from network calls on
 * the book repository singleton. loadChapter fills chapter or purchasedChapter, with every failure
 * in it going to errorCode. unlockChapter drives the host activity's loading dialog, and on
 * success adds the book to the shelf and sets subscribed. reportContent sets reported, and
 * loadChapterList reports through the inherited completeLiveData. The report methods read the same
 * chapter fields and send them to EventTracker, and most also send a JSON copy to SensorsTracker.
 */
package com.obvenor.gostory.ui.detail;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ChapterListMode;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.bean.CommentsInfo;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.ReserveBookDetail;
import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.chapterdetail.listeners.AddShelfCallback;
import app.core.PageNavigator;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import analytics.EventTracker;
import analytics.SensorsTracker;
import story.loader.ChapterManager2;
import app.order.OrderViewCallback;
import rx.RxHelper;
import app.text.AppStringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ChapterDetailVM extends BaseViewModel {
    public MutableLiveData<Boolean> collected;

    public int currentIndex = 1;
    public MutableLiveData<Integer> errorCode;
    public MutableLiveData<Chapter> chapter = new MutableLiveData<>();
    public MutableLiveData<Boolean> subscribed;
    public MutableLiveData<Boolean> reported;

    public MutableLiveData<CustomBootInfo> customBootInfo;
    public MutableLiveData<Chapter> purchasedChapter;
    public MutableLiveData<Boolean> isLoading;
    public MutableLiveData<CommentsInfo> comments;

    public MutableLiveData<Boolean> needRecharge;

    public MutableLiveData<Boolean> paying;

    public String bookId;

    public ChapterDetailVM(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();

        subscribed = new MutableLiveData<>();
        errorCode = new MutableLiveData<>();
        reported = new MutableLiveData<>();

        customBootInfo = new MutableLiveData<>();
        purchasedChapter = new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
        comments = new MutableLiveData<>();
        collected = new MutableLiveData<>();

        paying = new MutableLiveData<>();
        needRecharge = new MutableLiveData<>();
    }

    /**
     * showToast gates both the success and the failure toast, so with false the call gives no
     * visible feedback either way.
     */
    public void addToShelf(String bookId, boolean showToast) {
        BookRepository.SingletonHolder.INSTANCE.addToShelf(this, bookId, new BaseObserver() {
            @Override
            public void handleFailure(int errorcode, String errorMsg) {
                if (showToast) {
                    AppUtils.showWarningToast(R.string.book_add_shelf_failed);
                }
            }

            @Override
            public void handleData(Object data) {
                ShelfAdd shelfAdd = (ShelfAdd) data;
                if (showToast) {
                    AppUtils.showWarningToast(R.string.book_add_shelf_success);
                }
            }
        });
    }

    /**
     * Report using {@link EventTracker EventTracker}
     */
    public void reportCancelDownload(Chapter chapter, boolean isPullBook) {
        if (chapter != null) {
            String bookId = chapter.getBookId();
            String bookName = chapter.bookName;
            // Comparing from the literal keeps a null writeStatus safe: "Ongoing" gets one label,
            // and anything else, null included, gets the other.
            String state = "Ongoing".equals(chapter.writeStatus) ? "连载" : "完结";
            Long _cid = chapter.id;
            // id is a boxed Long, so a null id becomes 0 and the chapter_id string reads "0"
            // instead of "null".
            Long cid = _cid == null ? 0L : _cid;
            int index = chapter.getIndex();
            String cname = chapter.getChapterName();
            // The map and the JSON object below carry the same seven fields, one for each tracker.
            HashMap map = AppStringUtils.mapOfTwoPairs("item_id", bookId, "item_name", bookName);
            map.put("serial_status", state);
            map.put("chapter_id", String.valueOf(cid));
            map.put("chapter_number", index);
            map.put("chapter_name", cname);
            map.put("is_pullbook", isPullBook);
            EventTracker eventTracker = EventTracker.getInstance();
            // The tracker this helper returns is the one the second event is sent through.
            SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "cancel_download", map, eventTracker.mainHandler);

            // JSONObject.put throws the checked JSONException, so a failure prints the stack trace
            // and skips only the SensorsTracker event; the EventTracker event above has already
            // been sent.
            try {
                JSONObject object = new JSONObject();
                object.put("item_id", bookId);
                object.put("item_name", bookName);
                object.put("serial_status", state);
                object.put("chapter_id", String.valueOf(cid));
                object.put("chapter_number", index);
                object.put("chapter_name", cname);
                object.put("is_pullbook", isPullBook);
                sensorsTracker.track2("cancelDownload", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Report using {@link EventTracker EventTracker}
     */
    public void reportDetailClose(Chapter chapter) {
        if (chapter != null) {
            String bookId = chapter.getBookId();
            String bookName = chapter.bookName;
            String state = "Ongoing".equals(chapter.writeStatus) ? "连载" : "完结";
            Long _cid = chapter != null ? chapter.id : null;
            Long cid = _cid == null ? 0L : _cid;
            int index = chapter.getIndex();
            String cname = chapter.getChapterName();
            HashMap map = AppStringUtils.mapOfOnePair("bid", bookId);
            map.put("cid", cid);
            map.put("bname", bookName);
            AppStringUtils.putStringAndInt(map, "cname", cname, index, "index");
            map.put("serial_status", state);
            // The click is logged under fixed page and element codes; the SensorsTracker payload
            // below sends chapter_number as a string, while reportCancelDownload sends it as an
            // int.
            EventTracker.getInstance().logClick("zjxq", "gbdj", null, map);

            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            String chapterId = String.valueOf(cid);
            String chapterNumber = String.valueOf(index);
            try {
                JSONObject object = new JSONObject();
                object.put("item_id", bookId);
                object.put("item_name", bookName);
                object.put("serial_status", state);
                object.put("chapter_id", chapterId);
                object.put("chapter_number", chapterNumber);
                object.put("chapter_name", cname);
                sensorsTracker.track2("detailCloseClick", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Report using {@link EventTracker EventTracker}
     */
    public void reportFavoriteClick(Chapter chapter) {
        // Unlike the other report methods, this one sends only the EventTracker click and no
        // SensorsTracker event.
        if (chapter != null) {
            String bookId = chapter.getBookId();
            String bookName = chapter.bookName;
            String state = "Ongoing".equals(chapter.writeStatus) ? "连载" : "完结";
            Long _cid = chapter != null ? chapter.id : null;
            Long cid = _cid == null ? 0L : _cid;
            int index = chapter.getIndex();
            String cname = chapter.getChapterName();
            HashMap map = AppStringUtils.mapOfOnePair("bid", bookId);
            map.put("cid", cid);
            map.put("bname", bookName);
            AppStringUtils.putStringAndInt(map, "cname", cname, index, "index");
            map.put("serial_status", state);
            EventTracker.getInstance().logClick("zjxq", "scdj", null, map);
        }
    }

    // isPull 0 and 2 load a single chapter, 1 loads the reserved book detail
    public void loadChapter(String bookId, long chapterId, int isPull, ChapterDetailFragment chapterDetailFragment) {
        // canBuy is reset before any branch runs, so an isPull value outside 0 to 2 still clears
        // it but starts no request.
        chapterDetailFragment.canBuy = false;


        if (isPull == 0) {
           BookRepository.SingletonHolder.INSTANCE.loadChapter(this, bookId, chapterId, new BaseObserver() {
               @Override
               public void handleFailure(int errorcode, String errorMsg) {
                   errorCode.setValue(errorcode);
               }

               @Override
               public void handleData(Object data) {
                   Chapter chapter = (Chapter) data;
                   // LiveData.setValue must run on the main thread, so this callback is expected
                   // to be delivered there.
                   ChapterDetailVM.this.chapter.setValue(chapter);
               }
           });
       } else if (isPull == 1) {
           BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
           BaseObserver observer = new BaseObserver() {
               @Override
               public void handleFailure(int errorcode, String errorMsg) {
                   errorCode.setValue(errorcode);
               }

               @Override
               public void handleData(Object data) {
                   ReserveBookDetail reserveBookDetail = (ReserveBookDetail) data;
                   // The draft detail's book goes out through the same chapter LiveData as a
                   // normal load, so one observer handles both cases.
                   ChapterDetailVM.this.chapter.setValue(reserveBookDetail.getBook());
               }
           };
           HashMap map = AppStringUtils.mapOfOnePair("bookId", bookId);
           // This branch ignores chapterId and subscribes to the draft-detail API directly with
           // only bookId, using the shared schedulers.
           RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getDraftBookDetail(map)).subscribe(observer);
       } else if (isPull == 2) {
            BookRepository.SingletonHolder.INSTANCE.loadChapter(this, bookId, chapterId, new BaseObserver() {
                @Override
                public void handleFailure(int errorcode, String errorMsg) {
                    errorCode.setValue(errorcode);
                }

                @Override
                public void handleData(Object data) {
                    Chapter chapter = (Chapter) data;
                    // The same fetch as isPull 0, but the result goes to purchasedChapter, so a
                    // different observer receives it.
                    ChapterDetailVM.this.purchasedChapter.setValue(chapter);
                }
            });

        }
    }

    public void loadChapterList(String bookId, long chapterId) {
        // handleFailure is empty, so a failed request never updates completeLiveData, and
        // observers waiting on it get no signal.
        BookRepository.SingletonHolder.INSTANCE.loadChapterList(this, bookId, 100, chapterId, new BaseObserver() {
            @Override
            public void handleFailure(int errorcode, String errorMsg) {

            }

            @Override
            public void handleData(Object data) {
                ChapterListMode listMode = (ChapterListMode) data;
                // A null response or an empty list posts false at once; otherwise saveChapters is
                // handed completeLiveData to report its own outcome.
                if (listMode != null && !AppUtils.isListEmpty(listMode.list)) {
                    ChapterManager2.getInstance().saveChapters(listMode.list, completeLiveData);
                } else {
                    completeLiveData.setValue(false);
                }

            }
        });
    }

    public void unlockChapter(BaseActivity activity, String bookId, long chapterId) {
        // Book and chapter are read from the local database, so the unlock works from whatever was
        // stored there earlier.
        Book book = DBUtils.getBookInstance().findBookInfoByUid(bookId);
        Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
        // onStart shows the loading dialog, and every other callback dismisses it before doing its
        // own work.
        ChapterManager2.getInstance().loadChapter(book, chapter, true, new OrderViewCallback() {
            @Override
            public void onError(int code, String msg) {
                activity.dismissLoadingDialog();
                AppUtils.showErrorToast(R.string.br_unlock_failed_txt);
            }

            @Override
            public void onLoaded(ChapterOrder chapterOrder) {
                activity.dismissLoadingDialog();
                ChapterDetailVM vm = ChapterDetailVM.this;
                String shelfBookId = book.bookId;
                // A successful unlock adds the book to the shelf and then marks subscribed true
                // for observers.
                BookRepository.SingletonHolder.INSTANCE.addToShelf(vm, shelfBookId, new AddShelfCallback(vm, shelfBookId));
                subscribed.setValue(true);
            }

            @Override
            public void onNeedLogin(ChapterOrder chapterOrder) {
                activity.dismissLoadingDialog();
                PageNavigator.openLogin(activity);
            }

            @Override
            public void onNeedOrder(ChapterOrder chapterOrder) {
                activity.dismissLoadingDialog();
                // With an empty order list the dialog is dismissed and nothing else happens, so no
                // recharge screen opens.
                if (!AppUtils.isListEmpty(chapterOrder.list)) {
                    Chapter firstChapter = chapterOrder.list.get(0);
                    // The first listed chapter becomes indexChapter, and the recharge amount, book
                    // and cid all come from it.
                    chapterOrder.indexChapter = firstChapter;
                    int price = firstChapter.price;
                    String rechargeBookId = firstChapter.getBookId();
                    long cid = chapterOrder.indexChapter.getId();
                    Intent intent = new Intent(activity, ChapterRechargeActivity.class);
                    intent.putExtra("isCoins", true);
                    intent.putExtra("amount", price);
                    intent.putExtra("bookId", rechargeBookId);
                    intent.putExtra("cid", cid);
                    intent.putExtra("fromDetail", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
                }
            }

            @Override
            public void onStart() {
                activity.showLoadingDialog();
            }

            @Override
            public void onStop() {
                activity.dismissLoadingDialog();
            }
        });
    }
    public void reportPlayClick(Chapter chapter) {
        if (chapter != null) {
            String bookId = chapter.getBookId();
            String bookName = chapter.bookName;
            String state = "Ongoing".equals(chapter.writeStatus) ? "连载" : "完结";
            Long _cid = chapter != null ? chapter.id : null;
            Long cid = _cid == null ? 0L : _cid;
            int index = chapter.getIndex();
            String cname = chapter.getChapterName();
            // The flag is "1" only when both the manual and the auto order preference are set for
            // this book; otherwise it is "0".
            String isAutoOrder = AppPrefs.isManualOrder(bookId) && AppPrefs.isAutoOrder(bookId) ? "1" : "0";
            HashMap map = AppStringUtils.mapOfOnePair("bid", bookId);
            map.put("cid", cid);
            map.put("bname", bookName);
            AppStringUtils.putStringAndInt(map, "cname", cname, index, "index");
            // The helper adds both entries to the map, and the click is logged on the object it
            // returns.
            AppStringUtils.putTwoEntriesAndGetModule(map, "serial_status", state, "isAuto", isAutoOrder).logClick("zjxq", "bfdj", null, map);

            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            String chapterId = String.valueOf(cid);
            String chapterNumber = String.valueOf(index);
            try {
                JSONObject object = new JSONObject();
                object.put("item_id", bookId);
                object.put("item_name", bookName);
                object.put("serial_status", state);
                object.put("chapter_id", chapterId);
                object.put("chapter_number", chapterNumber);
                object.put("chapter_name", cname);
                object.put("isAuto", isAutoOrder);
                sensorsTracker.track2("playClick", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportContent(String bookId) {
        // A null bookId returns before any request, so neither toast shows.
        if (bookId == null) {
            return;
        }

        // Success sets reported and shows one toast; failure shows a different toast and leaves
        // reported unchanged.
        BookRepository.SingletonHolder.INSTANCE.reserveBook(bookId, new BaseObserver() {

            @Override
            public void handleFailure(int errorcode, String errorMsg) {
                AppUtils.showWarningToast(R.string.submit_feedback);
            }

            @Override
            public void handleData(Object data) {
                Boolean result = (Boolean) data;
                reported.setValue(true);
                AppUtils.showWarningToast(R.string.submit_feedback1);
            }
        });
    }

    /**
     * onCleared is called directly, so its cleanup also runs whenever the owner calls onDestroy.
     */
    @Override
    public void onDestroy() {
        onCleared();
    }


}
