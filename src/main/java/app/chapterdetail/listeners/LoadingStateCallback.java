/*
 * Maps the outcome of a view model request onto a single flag; the response data is never read,
 * and subscription is left to BaseObserver.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

/**
 * paying follows the request outcome: true on data, false on failure.
 */
public class LoadingStateCallback extends BaseObserver<Object> {
    public final ChapterDetailVM viewModel;

    public LoadingStateCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.paying.setValue(false);
    }

    @Override
    public void handleData(Object o) {
        viewModel.paying.setValue(true);
    }
}
