package app.main.callbacks;

import com.obvenor.gostory.bean.SubAward;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;

/**
 * Hands the day's subscription award to Main, which slides in the reward view.
 */
public class SubAwardCallback extends BaseObserver<SubAward> {
    public final MainVM viewModel;

    public SubAwardCallback(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(SubAward subAward) {
        if (subAward != null && subAward.award > 0) {
            viewModel.subAwardLiveData.setValue(subAward);
        }
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
