package app.read.listener;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import dialog.LoadingDialog;

/**
 * 退出阅读页点击确定监听器
 */
public class ReadActivityCloseListener implements LoadingDialog.DialogListener {

  public final ReadActivity activity;

  public final Book book;

  public final String historyKey;

  public ReadActivityCloseListener(ReadActivity activity, Book detail, String historyKey) {
    this.activity = activity;
    this.book = detail;
    this.historyKey = historyKey;
  }

  @Override
  public void onConfirm() {
    // 加入书架
    ReadVM vm = activity.viewModel;
    // The server result is ignored here; the local shelf update below runs either way.
    BookRepository.SingletonHolder.INSTANCE.addToShelf(vm, book.bookId, new ShelfAddIgnoreListener(vm));
    // 书籍加入书架
    Chapter chapter = DBUtils.getChapterInstance()
        .findChapterInfo(this.book.bookId, this.activity.chapterId);
    // Tracking is skipped when the chapter is not in the local database, but the shelf update
    // still runs.
    if (null != chapter) {
      // Tracking gets index + 1, e.g. index 0 is reported as 1.
      int indexChapter = chapter.getIndex() + 1;
      AppUtils.trackAddToBookShelf(
          this.book.bookId,
          this.book.bookName,
          this.book.writeStatus,
          chapter.id,
          chapter.chapterName,
          indexChapter,
          "read_retain");
    }
    //加入数据库书架
    DBUtils.getBookInstance().updateBookAddShelf(book);
    // 返回游戏
    if (activity.pendingCallbacks.containsKey(historyKey)) {
      // Sent once and then removed, so a later confirm or cancel for the same key sends nothing.
      AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildExitReaderJson(
          activity.pendingCallbacks.get(historyKey)));
      activity.pendingCallbacks.remove(historyKey);
    }

    // Runs whether or not a pending callback existed.
    ReadActivity.returnToMain(activity);
  }

  @Override
  public void onCancel() {
    // 返回游戏
    if (activity.pendingCallbacks.containsKey(historyKey)) {
      AppUtils.sendUnityApiMessage(UnityBridgeUtils.buildExitReaderJson(
          activity.pendingCallbacks.get(historyKey)));
      activity.pendingCallbacks.remove(historyKey);
    }
    ReadActivity.returnToMain(activity);
  }
}
