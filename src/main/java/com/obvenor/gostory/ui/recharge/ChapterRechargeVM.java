/*
 * Holds the three LiveData streams the recharge sheet observes: the fetched recharge data, a
 * purchase-finished flag whose true value triggers onPaySuccess, and user info that decides
 * whether the VIP entry shows.
 */
package com.obvenor.gostory.ui.recharge;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ReadRechargeBean;
import com.obvenor.gostory.bean.UserInfo;

public class ChapterRechargeVM extends BaseViewModel {

    public MutableLiveData<ReadRechargeBean> rechargeData = new MutableLiveData<>();
    public MutableLiveData<Boolean> payFinished = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();

    public ChapterRechargeVM(@NonNull Application application) {
        super(application);
    }

}
