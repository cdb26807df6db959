/*
 * On success, copies the chapter id given at construction into the view model and ignores the
 * returned data; a failure leaves the view model's chapterId as it was.
 */
package app.download2;

import app.api.BaseObserver;

import com.obvenor.gostory.ui.load.DownloadChapterVM;

public class ChapterIdCallback extends BaseObserver {
    public final DownloadChapterVM viewModel;
    public final long chapterId;

    public ChapterIdCallback(DownloadChapterVM viewModel, long chapterId) {
        this.viewModel = viewModel;
        this.chapterId = chapterId;
    }

    @Override
    public void handleFailure(int code, String message) {
    }

    @Override
    public void handleData(Object data) {
        viewModel.chapterId = chapterId;
    }
}
