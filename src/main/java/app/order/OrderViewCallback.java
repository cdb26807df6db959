package app.order;

import com.obvenor.gostory.bean.ChapterOrder;

/**
 * Outcome of a chapter order placed through ChapterManager2.loadChapter. onStart comes first;
 * then exactly one of onError, onNeedLogin, onNeedOrder or onLoaded, except that a book that
 * cannot be shown gets only onStop.
 */
public interface OrderViewCallback {

    void onStart();

    void onStop();

    void onError(int code, String msg);

    void onNeedLogin(ChapterOrder chapterOrder);

    void onNeedOrder(ChapterOrder chapterOrder);

    /**
     * The order went through; chapterOrder.indexChapter holds the refreshed detail of the first
     * chapter, with its key and md5.
     */
    void onLoaded(ChapterOrder chapterOrder);
}
