/*
 * Turns a comments response into updates of the view model's loadingLiveData and comments.
 * loadingLiveData is set to true for a null response, null records, or an empty list on page 1. It
 * is set to false when records exist or when a later page comes back empty.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import io.reactivex.disposables.Disposable;
import com.obvenor.gostory.bean.CommentsInfo;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class CommentsCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public CommentsCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object o) {
        CommentsInfo commentsInfo = (CommentsInfo) o;
        if (commentsInfo != null && commentsInfo.getRecords() != null) {
            if (commentsInfo.getRecords().size() > 0) {
                viewModel.loadingLiveData.setValue(false);
            } else {
                // An empty result only counts as empty on the first page
                if (viewModel.currentIndex == 1) {
                    viewModel.loadingLiveData.setValue(true);
                } else {
                    viewModel.loadingLiveData.setValue(false);
                }
            }
            // Published for any non-null response with non-null records, including an empty list.
            // A null response leaves the previous comments in place.
            viewModel.comments.setValue(commentsInfo);
        } else {
            viewModel.loadingLiveData.setValue(true);
        }
    }

    @Override
    public void handleFailure(int code, String msg) {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
