/*
 * Holds the logout outcome as LiveData that SettingActivity observes to toast, post a bus event
 * and close the screen.
 */
package com.obvenor.gostory.ui.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;

public class SettingVM extends BaseViewModel {
    public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();

    public SettingVM(@NonNull Application application) {
        super(application);
    }
}
