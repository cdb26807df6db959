/*
 * Holds the report screen's submit outcome as LiveData, which BookReportActivity observes to end
 * its loading state and react.
 */
package com.obvenor.gostory.ui.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;

public class BookReportVM extends BaseViewModel {
    public MutableLiveData<Boolean> submitResult = new MutableLiveData<>();

    public BookReportVM(@NonNull Application application) {
        super(application);
    }
}
