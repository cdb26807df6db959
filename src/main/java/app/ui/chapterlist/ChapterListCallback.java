/*
 * Handles the chapter-list response for the detail chapter list view model. A non-empty list is
 * published to chapters and then handed to ChapterManager2 to be saved. A null result, an empty
 * list or any failure sets completeLiveData to false.
 */
package app.ui.chapterlist;

import com.obvenor.gostory.bean.ChapterListMode;
import com.obvenor.gostory.ui.chapterlist.DetailChapterListVM;

import app.api.BaseObserver;
import app.download.AppUtils;
import story.loader.ChapterManager2;

public class ChapterListCallback extends BaseObserver {
    public final DetailChapterListVM viewModel;

    public ChapterListCallback(DetailChapterListVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object data) {
        // The cast throws ClassCastException if the request yields anything other than
        // ChapterListMode.
        ChapterListMode result = (ChapterListMode) data;
        if (result == null || AppUtils.isListEmpty(result.list)) {
            // Returning here keeps an empty response from replacing the chapters already shown and
            // from being saved.
            viewModel.completeLiveData.setValue(false);
            return;
        }

        viewModel.chapters.setValue(result.list);
        ChapterManager2.getInstance().saveChapters(result.list, null);
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.completeLiveData.setValue(false);
    }
}
