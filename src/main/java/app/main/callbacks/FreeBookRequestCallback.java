/*
 * Both outcomes of the free-book request call open, so the PullBookInfo is ignored; open clears
 * the pending pull story and then opens the captured story on the activity.
 */
package app.main.callbacks;

import android.app.Activity;

import com.obvenor.gostory.bean.PullBookInfo;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;

/**
 * The answer to the free-book request for a pulled book (ap001/free/tf). The book is opened either
 * way.
 */
public class FreeBookRequestCallback extends BaseObserver<PullBookInfo> {
    public final MainVM viewModel;
    public final Activity activity;
    public final PullUpStory story;

    public FreeBookRequestCallback(MainVM viewModel, Activity activity, PullUpStory story) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void handleData(PullBookInfo info) {
        open();
    }

    @Override
    public void handleFailure(int code, String msg) {
        open();
    }

    private void open() {
        // This is cleared before the finishing check, so the pending story is dropped even when
        // the activity is closing and the book is not opened.
        viewModel.pendingPullStory = null;
        if (activity.isFinishing()) {
            return;
        }
        viewModel.openStory(activity, story);
    }
}
