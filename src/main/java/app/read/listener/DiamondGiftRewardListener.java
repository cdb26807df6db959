package app.read.listener;

import com.obvenor.gostory.bean.DiamondGiftModel;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;
import app.download.AppUtils;

public class DiamondGiftRewardListener extends BaseObserver {

  public final ReadVM vm;

  public DiamondGiftRewardListener(ReadVM vm) {
    this.vm = vm;
  }

  @Override
  public void handleData(Object t) {
    DiamondGiftModel model = (DiamondGiftModel) t;
    model.setSuccess(true);
    // Posted before tracking, so observers update even if tracking throws.
    vm.giftModelLiveData.setValue(model);
    // Income is recorded only on success; failure tracks nothing.
    AppUtils.trackDiamondIncome("zmjl", 0, model.getDiamondQuantity());
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    DiamondGiftModel model = new DiamondGiftModel();
    model.setSuccess(false);
    vm.giftModelLiveData.setValue(model);
  }
}
