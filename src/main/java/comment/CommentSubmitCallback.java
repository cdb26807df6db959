/*
 * Handles the outcome of the comment request sent from CommentDialog. Both paths call
 * toggleLoading(2) to close the loader that submit opened. On success it also reloads the chapter
 * shown in the fragment and its comment list, then toasts success. On failure it only toasts the
 * failure message.
 */
package comment;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

import app.api.BaseObserver;
import app.download.AppUtils;
import app.chapterdetail.listeners.ChapterFragmentHolder;
import io.reactivex.disposables.Disposable;

public class CommentSubmitCallback extends BaseObserver {

    public final CommentDialog dialog;

    public CommentSubmitCallback(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void handleData(Object data) {
        dialog.toggleLoading(2);
        ChapterFragmentHolder holder = (ChapterFragmentHolder) dialog.fragment;
        int defaultIndex = ChapterDetailFragment.defaultIndex;
        ChapterDetailFragment fragment = holder.fragment;
        // The reload uses the fragment's own bookId, chapterId and detailType, so it refreshes
        // whichever chapter is currently displayed.
        fragment.viewModel.loadChapter(fragment.bookId, fragment.chapterId, fragment.detailType, fragment);
        holder.fragment.loadComments(true);
        AppUtils.showToast(dialog.activity.getString(R.string.comment_input_success));
    }

    @Override
    public void handleFailure(int code, String msg) {
        dialog.toggleLoading(2);
        AppUtils.showToast(dialog.activity.getString(R.string.comment_input_fail));
    }
}
