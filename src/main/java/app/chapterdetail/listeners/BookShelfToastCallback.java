package app.chapterdetail.listeners;

import app.api.BaseObserver;
import app.download.AppUtils;
import io.reactivex.disposables.Disposable;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class BookShelfToastCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public BookShelfToastCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        AppUtils.showWarningToast(2131886658);
    }

    @Override
    public void handleData(Object o) {
        // Success sets needRecharge to true and shows one warning toast. Failure shows another and
        // leaves needRecharge as it was.
        viewModel.needRecharge.setValue(true);
        AppUtils.showWarningToast(2131886176);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
