/*
 * Sets the view model's isLoading to true when a request returns data and to false when it fails;
 * the response content itself is never read.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class SubscribeStateCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public SubscribeStateCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.isLoading.setValue(false);
    }

    @Override
    public void handleData(Object o) {
        viewModel.isLoading.setValue(true);
    }
}
