/*
 * Empty view model that gives SplashActivity the BaseViewModel type it requires.
 */
package com.obvenor.gostory.ui.splash;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obvenor.gostory.base.BaseViewModel;

public class SplashVM extends BaseViewModel {
    public SplashVM(@NonNull Application application) {
        super(application);
    }
}
