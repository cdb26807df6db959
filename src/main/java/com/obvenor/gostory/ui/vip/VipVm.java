/*
 * Holds the two LiveData streams that VipActivity observes: vipInfoLiveData carries page data to
 * bind, and statusLiveData carries a payment status where 1 starts a purchase and 2 means
 * cancelled.
 */
package com.obvenor.gostory.ui.vip;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.VipInfo;

public class VipVm extends BaseViewModel {

    public MutableLiveData<VipInfo> vipInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();

    public VipVm(@NonNull Application application) {
        super(application);
    }
}
