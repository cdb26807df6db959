/*
 * Sets the view model's collected flag to true on any successful response. postValue lets this run
 * off the main thread. Failures and subscription are ignored.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import io.reactivex.disposables.Disposable;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class DataReadyCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public DataReadyCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object o) {
        viewModel.collected.postValue(true);
    }

    @Override
    public void handleFailure(int code, String msg) {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
