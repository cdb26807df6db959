package app.read.listener;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

// 获取阅读章节详情
public class ChapterDetailListener extends BaseObserver {

  public final long chapterId;

  public final Activity activity;

  public ChapterDetailListener(ReadVM vm, long chapterId, Activity activity) {
    this.chapterId = chapterId;
    this.activity = activity;
  }

  @Override
  public void handleData(Object t) {
    Chapter data = (Chapter) t;
    // A null chapter skips the database write but is still posted, so subscribers must handle
    // null.
    if (data != null) {
      DBUtils.getChapterInstance().updateChapterFromDetail(data);
    }

    LiveEventBus.get("LDB_READ_CHAPTER_DETAIL").post(data);
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    // Asks for a detail refresh of this chapter id across processes, then closes the activity.
    LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapterId);
    activity.finish();
  }
}
