/*
 * Paging state for the exchange-records list: the activity sets page, totalPages starts at 0 and
 * bounds load-more, and recordsLiveData carries each fetched page.
 */
package com.obvenor.gostory.ui.calmevik;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ExchangeRecords;

public class ExchangeRecordsVM extends BaseViewModel {
    public MutableLiveData<ExchangeRecords> recordsLiveData = new MutableLiveData<>();
    public int page = 1;
    public int totalPages;

    public ExchangeRecordsVM(@NonNull Application application) {
        super(application);
    }


}
