/*
 * Paging state for the claimed-history list: page is set by the activity's loadRecords, totalPages
 * starts at 0 and limits load-more, and recordsLiveData carries fetched pages.
 */
package com.obvenor.gostory.ui.calmevik;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ExchangeRecords;

public class ClaimedHistoryVM extends BaseViewModel {
    public MutableLiveData<ExchangeRecords> recordsLiveData = new MutableLiveData<>();
    public int page = 1;
    public int totalPages;

    public ClaimedHistoryVM(@NonNull Application application) {
        super(application);
    }
}
