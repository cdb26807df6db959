/*
 * Publishes the result of a chapter load to the view model's chapterLiveData: the Chapter on
 * success, null on failure, so observers must handle null.
 */
package app.download2;

import app.api.BaseObserver;

import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.load.DownloadChapterVM;

public class ChapterLoadCallback extends BaseObserver {
    public final DownloadChapterVM viewModel;

    public ChapterLoadCallback(DownloadChapterVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String message) {
        viewModel.chapterLiveData.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        // Any data that is not a Chapter fails this cast.
        Chapter chapter = ((Chapter) data);
        viewModel.chapterLiveData.setValue(chapter);
    }
}
