/*
 * Holds the save state for the profile screen: updateNickname sends the nickname to the
 * editUserInfo endpoint and reports the outcome through completeLiveData, which
 * EditProfileActivity observes to finish or show a toast. pendingNickname holds the value set
 * before a save and is cleared only when the update succeeds.
 */
package com.obvenor.gostory.ui.profile;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.BaseObserver;
import app.api.BookRepository;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.EditUserInfo;

import java.util.HashMap;

import rx.RxHelper;

/**
 * 修改头像和昵称
 */
public class EditProfileVM extends BaseViewModel {

    /**
     * Observed by EditProfileActivity, which on a non-null value clears the avatar directory on Q
     * and later; updateNickname never sets it.
     */
    public MutableLiveData<EditUserInfo> userInfo = new MutableLiveData<>();

    /**
     * 记录中间状态数据，在接口修改成功前变更
     */
    public String pendingNickname;

    public EditProfileVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 提交新昵称，为空时直接视为保存成功
     */
    public void updateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            completeLiveData.setValue(true);
            return;
        }
        // A single nickname field is sent to editUserInfo, with RxHelper applying its schedulers
        // and the call bound to this view model's lifecycle.
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        HashMap params = new HashMap();
        params.put("nickname", nickname);
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.editUserInfo(params)).bindLifecycle(this).subscribe(new BaseObserver<EditUserInfo>() {

            @Override
            public void handleFailure(int code, String msg) {
                // On failure pendingNickname is kept, so the pending value survives a retry.
                completeLiveData.setValue(false);
            }

            @Override
            public void handleData(EditUserInfo data) {
                // Success is posted before pendingNickname is cleared, so active observers run
                // while it still holds the saved value.
                completeLiveData.setValue(true);
                pendingNickname = null;
            }
        });
    }
}
