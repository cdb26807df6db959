/*
 * Holds the latest store column detail plus pageNo and totalPages counters, which this class never
 * changes itself.
 */
package com.obvenor.gostory.ui.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.StoreColumnDetail;

public class StoreColumnDetailVM extends BaseViewModel {

    public MutableLiveData<StoreColumnDetail> columnDetail = new MutableLiveData<>();

    /**
     * Starts at 1, and totalPages at 0, until a caller updates them.
     */
    public int pageNo = 1;
    public int totalPages;

    public StoreColumnDetailVM(@NonNull Application application) {
        super(application);
    }

}
