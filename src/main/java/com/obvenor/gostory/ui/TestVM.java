/*
 * View model built through BaseViewModel's Application constructor, whose upload is called by
 * TestUploadActivity's resetButton.
 */
package com.obvenor.gostory.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obvenor.gostory.base.BaseViewModel;

public class TestVM extends BaseViewModel {

    public TestVM(@NonNull Application application) {
        super(application);
    }

    public void upload() {

    }
}
