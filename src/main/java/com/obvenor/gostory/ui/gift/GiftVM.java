/*
 * Empty view model for the gift page; all behaviour comes from BaseViewModel.
 */
package com.obvenor.gostory.ui.gift;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obvenor.gostory.base.BaseViewModel;

public class GiftVM extends BaseViewModel {
    public GiftVM(@NonNull Application application) {
        super(application);
    }
}
