package app.read.listener;

import com.obvenor.gostory.bean.DiamondGiftModel;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

public class DiamondGiftListener extends BaseObserver {

  public final ReadVM vm;

  public DiamondGiftListener(ReadVM vm) {

    this.vm = vm;
  }

  @Override
  public void handleData(Object t) {
    DiamondGiftModel model = (DiamondGiftModel) t;
    // The received model is flagged as a success; a null result throws NullPointerException here.
    model.setSuccess(true);
    vm.diamondGiftLiveData.setValue(model);
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    // Failure posts a new model flagged false, never null, so observers can branch on the flag.
    DiamondGiftModel model = new DiamondGiftModel();
    model.setSuccess(false);
    vm.diamondGiftLiveData.setValue(model);
  }
}
