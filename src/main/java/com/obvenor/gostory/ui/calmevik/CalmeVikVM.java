/*
 * View model for the balance screen, with one LiveData slot for a balance string that nothing here
 * writes.
 */
package com.obvenor.gostory.ui.calmevik;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;

public class CalmeVikVM extends BaseViewModel {
    public MutableLiveData<String> balanceLiveData = new MutableLiveData<>();

    public CalmeVikVM(@NonNull Application application) {
        super(application);
    }
}
