package app.chapterdetail.listeners;

import app.api.BaseObserver;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

/**
 * needRecharge follows the request outcome: true on data, false on failure.
 */
public class LoadingStateCallback extends BaseObserver<Object> {
    public final ChapterDetailVM viewModel;

    public LoadingStateCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.needRecharge.setValue(false);
    }

    @Override
    public void handleData(Object o) {
        viewModel.needRecharge.setValue(true);
    }
}
