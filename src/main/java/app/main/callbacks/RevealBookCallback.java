package app.main.callbacks;

import android.text.TextUtils;

import com.obvenor.gostory.bean.PullBookInfo;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;

/**
 * Full mode: the fallback book the server hands out when no pulled book arrived (ap001/doudi)
 * is opened like a pulled one. Asked for once per model.
 */
public class RevealBookCallback extends BaseObserver<PullBookInfo> {
    public final MainVM viewModel;
    public final MainActivity activity;

    public RevealBookCallback(MainVM viewModel, MainActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void handleData(PullBookInfo info) {
        viewModel.revealRequested = true;
        if (info == null || TextUtils.isEmpty(info.bookId) || activity.isFinishing()) {
            return;
        }
        PullUpStory story = new PullUpStory();
        story.bookId = info.bookId;
        story.channelCode = info.channelCode;
        story.pullType = "doudi";
        viewModel.handlePullStory(activity, story, true);
        viewModel.pendingPullStory = null;
        viewModel.openStory(activity, story);
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
