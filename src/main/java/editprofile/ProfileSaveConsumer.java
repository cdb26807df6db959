package editprofile;

import com.obvenor.gostory.bean.EditUserInfo;
import com.obvenor.gostory.ui.profile.EditProfileVM;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the avatar upload's result on the main thread: the answer is published, then the
 * pending nickname is saved (an empty one counts as saved). A failed upload reports the save as
 * failed.
 */
public class ProfileSaveConsumer implements SingleObserver<EditUserInfo> {
    public final EditProfileVM viewModel;

    public ProfileSaveConsumer(EditProfileVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (viewModel.disposables != null) {
            viewModel.disposables.add(d);
        }
    }

    @Override
    public void onSuccess(EditUserInfo editUserInfo) {
        viewModel.userInfo.setValue(editUserInfo);
        viewModel.updateNickname(viewModel.pendingNickname);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.completeLiveData.setValue(false);
    }
}
