package app.read.listener;

import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

/**
 * 加入书架
 */
public class AddShelfListener extends BaseObserver {

  public final String bookId;

  public AddShelfListener(ReadVM vm, String id) {
    this.bookId = id;
  }

  @Override
  public void handleData(Object t) {
    ShelfAdd shelfAdd = (ShelfAdd) t;
    // The local shelf changes only after the server call succeeds; the response is not inspected.
    DBUtils.getBookInstance().addBookShelf(bookId);
  }

  /**
   * Failure leaves the local shelf unchanged.
   */
  @Override
  public void handleFailure(int code, String errorMessage) {

  }
}
