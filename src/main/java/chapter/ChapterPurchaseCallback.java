package chapter;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.db.entity.Chapter;

import app.order.OrderViewCallback;

/**
 * Reloads a chapter after a recharge. The bought chapter goes to the reader as its detail; any
 * other outcome asks for the chapter's detail to be refreshed. With finishActivity set the activity
 * closes once the order has an outcome.
 */
public class ChapterPurchaseCallback implements OrderViewCallback {
    public final Activity activity;
    public final Chapter chapter;
    public final boolean finishActivity;

    public ChapterPurchaseCallback(Activity activity, Chapter chapter, boolean finishActivity) {
        this.activity = activity;
        this.chapter = chapter;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        refreshDetail();
    }

    @Override
    public void onNeedLogin(ChapterOrder chapterOrder) {
        refreshDetail();
    }

    @Override
    public void onNeedOrder(ChapterOrder chapterOrder) {
        refreshDetail();
    }

    @Override
    public void onLoaded(ChapterOrder chapterOrder) {
        LiveEventBus.get("LDB_READ_CHAPTER_DETAIL").post(chapterOrder.indexChapter);
        finish();
    }

    public final void refreshDetail() {
        LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapter.getId());
        finish();
    }

    public final void finish() {
        if (finishActivity && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
