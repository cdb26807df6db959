/*
 * Holds recharge state for the screen and its tab fragments: rechargeResult carries the product
 * list response and userInfo carries the user profile that drives the VIP banner. loadRechargeList
 * fetches the list through BookRepository and publishes either the result or null. The other
 * methods log click events, build the merged log parameters sent with payments, and store coin and
 * diamond totals read from a map.
 */
package com.obvenor.gostory.ui.recharge;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPrefs;

import app.download.AppUtils;

import app.log.debug.DebugLog;

import analytics.EventTracker;

import app.api.BaseObserver;
import app.api.BookRepository;

import rx.RxHelper;

import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.bean.RechargeResult;
import com.obvenor.gostory.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RechargeListVM extends BaseViewModel {

    public MutableLiveData<RechargeResult> rechargeResult ;
    public MutableLiveData<UserInfo> userInfo ;

    public RechargeListVM(@NonNull Application application) {
        super(application);
        rechargeResult=new MutableLiveData<>();
        userInfo=new MutableLiveData<>();
    }

    /**
     * 加载充值列表
     */
    public void loadRechargeList() {
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver observer = new BaseObserver() {
            @Override
            public void handleData(Object data) {
                RechargeResult result= (RechargeResult) data;
               RechargeListVM.this.rechargeResult.setValue(result);
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                // On failure it shows a warning toast and publishes null, which the fragment
                // treats as the end of loading, with no items.
                AppUtils.showWarningToast(R.string.state_common_error);
                RechargeListVM.this.rechargeResult.setValue(null);
            }
        };
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getRechargeList()).bindLifecycle(this).subscribe(observer);
    }

    public final void trackRechargeClick(String eventId, RechargeItem rechargeItem) {
        HashMap<String, Object> map = new HashMap<>();
        // With a null item the click is still logged under page cz and action czdj, with an empty
        // map.
        if (rechargeItem != null) {
            map.put("name", rechargeItem.getDiscountPrice());
            map.put("spid", rechargeItem.getProductId());
        }
        EventTracker.getInstance().logClick(
                "cz",
                "czdj",
                eventId, map);
    }

    public HashMap buildLogMap(){
        // Merges the cached parameters into a fresh map and writes it to the debug log.
        HashMap<String, Object> map=  AppUtils.mergeCachedParams(new HashMap<>());
        DebugLog.debug(map.toString());
        return map;
    }

    /**
     * Only all_coins and all_diamonds are stored, each only when non-empty; every value read here
     * must be a String, or the cast throws.
     */
    public static void saveMoneyInfo(RechargeListVM vm, Map map){
        String allCoinsV=(String) map.get("all_coins");
        String allDiamondsV=(String) map.get("all_diamonds");
        String coinsV=(String) map.get("recharge_this_time_coins");
        String diamondsV=(String) map.get("recharge_this_time_diamonds");
        if(!AppUtils.isEmptyOrNull(allCoinsV)){
            AppPrefs.setString("user.money.coins",allCoinsV);
        }
        if(!AppUtils.isEmptyOrNull(allDiamondsV)){
            AppPrefs.setString("user.money.diamonds",allDiamondsV);
        }
    }

}
