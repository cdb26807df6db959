package app.chapterdetail.listeners;

import app.api.BaseObserver;
import app.download.AppUtils;
import io.reactivex.disposables.Disposable;
import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class BookShelfToastCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public BookShelfToastCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        AppUtils.showWarningToast(R.string.detail_shelf_remove_failed);
    }

    @Override
    public void handleData(Object o) {
        // Success sets needRecharge to true and shows one warning toast. Failure shows another and
        // leaves needRecharge as it was.
        viewModel.needRecharge.setValue(true);
        AppUtils.showWarningToast(R.string.detail_shelf_remove_success);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
