package app.read.listener;

import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

/**
 * 加入书架,忽略结果
 */
public class ShelfAddIgnoreListener extends BaseObserver {

  /**
   * The vm argument is not stored.
   */
  public ShelfAddIgnoreListener(ReadVM vm) {

  }

  @Override
  public void handleData(Object t) {
    // The cast only checks the type; the value is never used.
    ShelfAdd shelfAdd = (ShelfAdd) t;
  }

  @Override
  public void handleFailure(int code, String errorMessage) {

  }
}
