/*
 * Forwards boot info loaded for the mine view model into bootInfoLiveData; a null result is
 * skipped and failures are ignored.
 */
package mine;

import app.api.BaseObserver;

import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.ui.mine.MineVM;

public class BootInfoCallback extends BaseObserver {
    public final MineVM viewModel;

    public BootInfoCallback(MineVM viewModel) {this.viewModel = viewModel;}

    @Override
    public void handleData(Object data) {
        CustomBootInfo customBootInfo = (CustomBootInfo) data;
        if (customBootInfo != null) {
            // postValue lets this be called off the main thread; observers get the value later on
            // the main thread.
            viewModel.bootInfoLiveData.postValue(customBootInfo);
        }
    }

    @Override
    public void handleFailure(int code, String e) {

    }
}
