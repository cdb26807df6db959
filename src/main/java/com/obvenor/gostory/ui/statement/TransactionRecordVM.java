/*
 * Holds the latest page of transaction records and the paging counters that
 * TransactionRecordFragment moves and checks before each request.
 */
package com.obvenor.gostory.ui.statement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.TransactionRecordListModel;

public class TransactionRecordVM extends BaseViewModel {

    public TransactionRecordVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<TransactionRecordListModel> records = new MutableLiveData<>();
    /**
     * Starts at 1; totalPages defaults to 0, which the fragment's check still lets through for
     * page 1.
     */
    public int pageNo = 1;
    public int totalPages;
}
