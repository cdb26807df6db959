package app.read.listener;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BookRepository;
import app.core.PageNavigator;
import app.order.OrderViewCallback;

public class ReadOrderListener implements OrderViewCallback {

  public final ReadVM vm;
  public final BaseActivity activity;
  public final Book book;
  public final long chapterId;

  public ReadOrderListener(ReadVM vm, BaseActivity activity, Book book, long chapterId) {
    this.vm = vm;
    this.activity = activity;
    this.book = book;
    this.chapterId = chapterId;
  }

  @Override
  public void onNeedLogin(ChapterOrder order) {
    // Every outcome dismisses the loading shown in onStart before acting. A locked order leads to
    // login and keeps the activity open.
    activity.dismissLoadingDialog();
    PageNavigator.openLogin(activity);
  }

  @Override
  public void onError(int code, String error) {
    activity.dismissLoadingDialog();
    // Error and failed order both post the refresh event before finishing, so the chapter list can
    // reload.
    LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapterId);
    activity.finish();
  }

  @Override
  public void onNeedOrder(ChapterOrder order) {
    activity.dismissLoadingDialog();
    LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapterId);
    activity.finish();
  }

  @Override
  public void onStart() {
    activity.showLoadingDialog();
  }

  @Override
  public void onStop() {
    activity.dismissLoadingDialog();
  }

  @Override
  public void onLoaded(ChapterOrder order) {
    activity.dismissLoadingDialog();
    // Fired on every successful order and not awaited before the branch below.
    BookRepository.SingletonHolder.INSTANCE.addToShelf(vm, book.bookId,
        new AddShelfListener(vm, book.bookId));

    // A bookLeastVersion of 3 or more refreshes through the chapter list and closes; 2 or less
    // hands the chapter straight to the reader.
    if (order.indexChapter.bookLeastVersion > 2) {
      // 告知章节列表刷新详情
      LiveEventBus.get("LDB_FRESH_NEXT_DETAIL", Long.class).postAcrossProcess(chapterId);
      activity.finish();
    } else {
      // 订阅获取章节详情
      LiveEventBus.get("LDB_READ_CHAPTER_DETAIL")
          .post(order.indexChapter);
    }
  }
}
