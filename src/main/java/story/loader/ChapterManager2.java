/*
 * Loads a book chapter and caches chapter files on disk. loadChapter checks that the book can be
 * shown and that storage is available, then requests the single chapter through loadChapters and
 * branches on the returned ChapterOrder: login needed, order needed, or delivered. For delivered
 * chapters it merges the list into the database in the background with saveChapters. It fetches
 * the first chapter's detail and, once the save has signalled, stores that detail's key and md5
 * and calls onLoaded. Any further chapters are downloaded in the background by downloadChapters
 * into files laid out under BOOK_BASE_URL.
 */
package story.loader;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.obvenor.gostory.R;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.download.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import app.device.FileUtils;
import app.log.debug.DebugLog;
import app.order.OrderViewCallback;
import app.prefs.AppPrefs;
import rx.RxHelper;
import app.text.AppStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterManager2 extends ChapterLoader {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    public static volatile ChapterManager2 instance;
    public ArrayList<TaskListener> tasks = new ArrayList<>();

    /**
     * For each chapter with a cdn URL, compares the stored database row with the server data. If
     * the stored md5 differs, any existing file is deleted and the chapter is downloaded again. If
     * it matches, or no row exists, an existing file is kept and only a missing file is
     * downloaded. Example: stored md5 "x" and server md5 "y" cause the file to be deleted and a
     * task to be queued.
     */
    public static void downloadChapters(ChapterManager2 manager, List chapters) {
        // One listener is shared by every task in this batch, and FileDownloader uses it as the
        // key for the queue started below.
        ChapterDownloadListener listener = new ChapterDownloadListener(manager);
        ArrayList taskList = new ArrayList<>();
        for (Chapter chapter : (List<Chapter>) chapters) {
            Chapter localChapter = DBUtils.getChapterInstance().findChapterInfo(chapter.bookId, chapter.id);
            if (TextUtils.isEmpty(chapter.getCdn())) {
                continue;
            }
            // A missing local row does not count as a changed md5, so it falls through to the
            // plain file-exists check.
            if (localChapter != null && !TextUtils.equals(localChapter.md5, chapter.md5)) {
                // md5 changed: drop the stale local file and download again
                if (FileUtils.fileExists(getChapterFile(chapter))) {
                    DebugLog.error("md5\u4e0d\u4e00\u81f4;\u672c\u5730\u5df2\u5b58\u5728 \u672a\u89e3\u538b\u672a\u89e3\u5bc6\u7684\u6587\u4ef6 \u8fdb\u884c\u5220\u9664");
                    FileUtils.deleteFile(getChapterFile(chapter));
                }
                BaseDownloadTask task = FileDownloader.getImpl().create(chapter.getCdn());
                task.setTag(chapter);
                // false means the path names the target file itself, not a directory to place it
                // in.
                task.setPath(getChapterFile(chapter), false);
                // Synchronous callbacks make the library call the listener on the download thread
                // instead of posting to the main thread.
                task.setSyncCallback(true);
                taskList.add(task);
                continue;
            }
            if (FileUtils.fileExists(getChapterFile(chapter))) {
                DebugLog.error("md5\u4e00\u81f4;\u672c\u5730\u5df2\u5b58\u5728\u8be5\u7ae0\u8282\u6587\u4ef6\uff0c\u4e0d\u91cd\u590d\u4e0b\u8f7d");
                continue;
            }
            DebugLog.error("md5\u4e00\u81f4; \u672c\u5730\u4e0d\u5b58\u5728\u6587\u4ef6; \u4e0b\u8f7d");
            BaseDownloadTask task = FileDownloader.getImpl().create(chapter.getCdn());
            task.setTag(chapter);
            task.setPath(getChapterFile(chapter), false);
            task.setSyncCallback(true);
            taskList.add(task);
        }
        if (!AppUtils.isListEmpty(taskList)) {
            DebugLog.error(AppStringUtils.newBuilderFromString("\u540e\u53f0\u4e0b\u8f7d\u4efb\u52a1\u5217\u8868size=").append(taskList.size()).toString());
            int size = taskList.size();
            BaseDownloadTask[] taskArray = new BaseDownloadTask[size];
            taskList.toArray(taskArray);
            for (int i = 0; i < size; i++) {
                BaseDownloadTask task = taskArray[i];
                task.setListener(listener);
                // Forcing a re-download makes the library fetch again even if a completed file
                // already exists at the path.
                task.setForceReDownload(true);
                // Enqueuing only registers the task under its listener, and nothing downloads
                // until start is called with the same listener.
                task.asInQueueTask().enqueue();
            }
            // The listener's hash code is the key that groups these tasks; the library starts the
            // tasks queued above under it in parallel.
            FileDownloader.getImpl().start(listener, false);
        }
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static ChapterManager2 getInstance() {
        if (instance == null) {
            synchronized (ChapterManager2.class) {
                if (instance == null) {
                    instance = new ChapterManager2();
                }
            }
        }
        return instance;
    }

    /**
     * A null chapter gives "", otherwise for example book "42" and chapter 7 give BOOK_BASE_URL +
     * "42/7".
     */
    public static String getChapterPath(Chapter chapter) {
        if (chapter == null) {
            return "";
        }
        return BOOK_BASE_URL + chapter.getBookId() + "/" + chapter.getId();
    }

    /**
     * Builds the same layout from raw ids without a Chapter object: "42" and 7 give BOOK_BASE_URL
     * + "42/7".
     */
    public static String buildChapterPath(String bookId, long chapterId) {
        StringBuilder sb = new StringBuilder();
        AppStringUtils.appendThreeStringsVoid(sb, BOOK_BASE_URL, bookId, "/");
        return sb.append(chapterId).toString();
    }


    /**
     * Gives the file location that downloadChapters uses both for existence checks and as the
     * download target, and a null chapter gives "".
     */
    public static String getChapterFile(Chapter chapter) {
        return chapter == null ? "" : BOOK_BASE_URL + chapter.getBookId() + "/" + chapter.getId();
    }

    /**
     * Returns early in two cases. A book that cannot be shown ends with onStop, and low storage
     * shows a toast and returns without any callback.
     */
    public void loadChapter(final Book book, Chapter chapter, boolean isPreload, final OrderViewCallback orderCallback) {

        if (!book.isCanShow()) {
            orderCallback.onStop();
            return;
        }
        if (!FileUtils.hasEnoughStorage()) {
            // string resource id
            AppUtils.showWarningToast(R.string.detail_storage_low);
            return;
        }
        ArrayList<Long> chapterIds = new ArrayList<>();
        chapterIds.add(chapter.id);
        // Auto-pay comes from a per-book preference and is passed through to the purchase request.
        boolean isAutoPay = AppPrefs.isAutoOrder(book.bookId);
        DebugLog.error("isAutoPay=" + isAutoPay);
        String readerFrom = book.readerFrom;
        // A missing reader source is sent as an empty string.
        if (TextUtils.isEmpty(readerFrom)) readerFrom = "";

        // Method 1 and a one-element id list ask the server for just the requested chapter, and
        // the server may return several chapters in its list.
        loadChapters(book.bookId, 1, chapterIds, isAutoPay, isPreload, readerFrom, new LoadListener() {
            @Override
            public void onError(int code, String errorMsg) {
                if (orderCallback != null) {
                    orderCallback.onError(code, errorMsg);
                }

            }

            @Override
            public void onLoaded(final ChapterOrder chapterOrder) {
                // A null order produces no further callback.
                if (chapterOrder != null) {

                    ALog.a("TAG_Loader", AppStringUtils.newBuilderFromString("设置自有支付预加载数量:").append(chapterOrder.preloadCount).toString());
                    int preloadCount = chapterOrder.preloadCount;
                    // A preload count of zero or less leaves the stored preference unchanged.
                    if (preloadCount > 0) {
                        AppPrefs.setInt("chapter_preload_num", preloadCount);
                    }

                    ALog.a("TAG_Loader", "开始处理或下载当前章节");
                    // needLogin is tested before needOrder, so an order flagged with both reports
                    // only onNeedLogin.
                    if (chapterOrder.needLogin) {
                        if (orderCallback != null) {
                            orderCallback.onNeedLogin(chapterOrder);
                        }

                    } else if (chapterOrder.needOrder) {
                        if (orderCallback != null) {
                            orderCallback.onNeedOrder(chapterOrder);
                        }

                    } else {
                        // An empty chapter list returns here, so orderCallback gets no onLoaded.
                        if (AppUtils.isListEmpty(chapterOrder.list)) {
                            return;
                        }
                        // saveChapters only queues a background write and returns. The detail
                        // handler waits for the saved signal before updateChapterKeyMd5 runs.
                        final MutableLiveData<Boolean> saved = new MutableLiveData<>();
                        ChapterManager2.getInstance().saveChapters(chapterOrder.list, saved);
                        // The first chapter in the list is the target whose detail is fetched, and
                        // the rest go to the background download below.
                        Chapter targetChapter = chapterOrder.list.get(0);
                        if (targetChapter != null) {
                            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                            String bookId = targetChapter.bookId;
                            long chapterId = targetChapter.getId();
                            BaseObserver observer = new BaseObserver() {
                                @Override
                                public void handleFailure(int code, String errorMsg) {
                                    if (orderCallback != null) {
                                        orderCallback.onError(code, "load接口完读取详情接口 " + errorMsg);
                                    }

                                }

                                @Override
                                public void handleData(Object data) {
                                    final Chapter chapter = (Chapter) data;
                                    saved.observeForever(new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(Boolean done) {
                                            // observeForever is not tied to a lifecycle, so the
                                            // observer removes itself on the first change to run
                                            // exactly once.
                                            saved.removeObserver(this);
                                            // Writing the key and md5 before the save finishes
                                            // could be undone by saveChapters inserting or
                                            // updating the same row afterwards.
                                            DBUtils.getChapterInstance().updateChapterKeyMd5(chapter.bookId, chapter.id, chapter.chapterKey, chapter.md5);
                                            // The detail-fetched chapter becomes the order's index
                                            // chapter, so the callback receives the fresh key and
                                            // md5.
                                            chapterOrder.indexChapter = chapter;
                                            if (orderCallback != null) {
                                                orderCallback.onLoaded(chapterOrder);
                                            }
                                        }
                                    });

                                }
                            };
                            // The request always carries bookId, and carries chapterId only when
                            // it is positive.
                            HashMap map = AppStringUtils.mapOfOnePair("bookId", bookId);
                            if (chapterId > 0L) {
                                map.put("chapterId", chapterId);
                            }
                            // The preference selects which chapter detail endpoint is used
                            if (AppPrefs.getUnityDev() == 1) {
                                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getNbrydChapter(map)).subscribe(observer);
                            } else {
                                RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getChapterDetail(map)).subscribe(observer);
                            }
                        }

                        if (!AppUtils.isListEmpty(chapterOrder.list) && chapterOrder.list.size() > 1) {
                            AppUtils.submitBackgroundTask(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a list of four chapters yields the three at indices
                                    // 1 to 3 for downloading.
                                    List<Chapter> chapters = chapterOrder.list.subList(1, chapterOrder.list.size());
                                    ALog.a("TAG_Loader", AppStringUtils.newBuilderFromString("异步处理 章节更新和下载,章节数量:").append(chapters.size()).toString());
                                    downloadChapters(ChapterManager2.this, chapters);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                if (orderCallback != null) {
                    orderCallback.onStart();
                }

            }
        });
    }


    /**
     * Merges chapters into the database by id on a background thread. Existing rows have their
     * fields refreshed and are updated, new ids are inserted, and lived receives TRUE after both
     * writes. A null or empty list submits nothing, so lived is never posted.
     */
    public void saveChapters(List<Chapter> chapters, MutableLiveData<Boolean> lived) {
        if (!AppUtils.isListEmpty(chapters)) {
            AppUtils.submitBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    // All stored chapters are looked up by the first chapter's bookId, so the list
                    // is treated as belonging to one book.
                    List<Chapter> dbList = DBUtils.getChapterInstance().findAllByBookId(chapters.get(0).bookId);
                    ArrayList putList = new ArrayList();
                    ArrayList<Chapter> updateList = new ArrayList<>();
                    if (!AppUtils.isListEmpty(dbList)) {
                        ArrayList dbIds = new ArrayList();
                        // Maps id to stored row, so each matched chapter reuses its existing
                        // entity for the update.
                        HashMap map = new HashMap();

                        for (Chapter dbChapter : dbList) {
                            dbIds.add(dbChapter.id);
                            map.put(dbChapter.id, dbChapter);
                        }

                        for (Chapter item : chapters) {
                            if (dbIds.contains(item.id)) {
                                Chapter storedChapter = (Chapter) map.get(item.id);
                                storedChapter.id = item.id;
                                storedChapter.nextChapterId = item.nextChapterId;
                                storedChapter.prevChapterId = item.prevChapterId;
                                storedChapter.chapterName = item.chapterName;
                                storedChapter.index = item.index;
                                storedChapter.price = item.price;
                                storedChapter.isRead = item.isRead;
                                storedChapter.readThis = item.readThis;
                                // An empty key from the server keeps the stored key instead of
                                // clearing it.
                                if (!TextUtils.isEmpty(item.chapterKey)) {
                                    storedChapter.chapterKey = item.chapterKey;
                                }

                                // The stored md5 is not copied here, and downloadChapters later
                                // compares it with the server's md5.
                                storedChapter.cdn = item.cdn;
                                // charged only ever changes to true here, and a server value of
                                // false keeps a stored true.
                                if (item.charged) {
                                    storedChapter.charged = true;
                                }
                                updateList.add(storedChapter);
                            } else {
                                putList.add(item);
                            }
                        }
                    } else {
                        // With no stored rows for the book, every chapter is inserted.
                        putList.addAll(chapters);
                    }
                    if (!AppUtils.isListEmpty(putList)) {
                        DBUtils.getChapterInstance().insertChapters(putList);
                    }
                    if (!AppUtils.isListEmpty(updateList)) {
                        DBUtils.getChapterInstance().updateChapters(updateList);
                    }

                    if (lived != null) {
                        // postValue is used because this runs on a background thread, and
                        // observers receive the value on the main thread.
                        lived.postValue(Boolean.TRUE);
                    }

                }
            });
        }
    }

    /**
     * Callback for a download task's start and its progress as bytes so far against the total.
     */
    public interface TaskListener {
        void onTaskStart(BaseDownloadTask task);

        void onTaskProgress(BaseDownloadTask task, int sofar, int total);
    }
}
