package app.read.listener;

import com.obvenor.gostory.bean.HomeRecommend;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

/**
 * 推荐书籍信息监听
 */
public class HomeRecommendBookListener extends BaseObserver {

  public final ReadVM vm;

  public HomeRecommendBookListener(ReadVM vm) {
    this.vm = vm;
  }

  @Override
  public void handleData(Object t) {
    HomeRecommend bookEntity = (HomeRecommend) t;
    // Only the first book is used, and only when the list is non-empty and its id is not the empty
    // string.
    if (bookEntity != null && bookEntity.getBookVos() != null
        && bookEntity.getBookVos().size() > 0
        && !bookEntity.getBookVos().get(0).getBookId().equals("")) {
      vm.bookLiveData.setValue(bookEntity.getBookVos().get(0));
    } else {
      vm.bookLiveData.setValue(null);
    }
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    // Failure and an unusable result both post null.
    vm.bookLiveData.setValue(null);
  }
}
