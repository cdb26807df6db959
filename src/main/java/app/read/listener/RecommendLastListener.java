package app.read.listener;

import com.obvenor.gostory.bean.RecommendLast;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

/**
 * 推荐书籍监听器
 */
public class RecommendLastListener extends BaseObserver {

  public final ReadVM vm;

  public RecommendLastListener(ReadVM vm) {
    this.vm = vm;
  }

  @Override
  public void handleData(Object t) {
    RecommendLast result = (RecommendLast) t;

    vm.recommendLastLiveData.setValue(result);
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    // Failure posts an empty RecommendLast rather than null; success posts whatever arrived.
    vm.recommendLastLiveData.setValue(new RecommendLast());
  }
}
