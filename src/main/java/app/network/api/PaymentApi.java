/*
 * Retrofit declarations for the two payment calls. Each posts a parameter map as the request body
 * and returns an Observable of a BaseEntity wrapper for BaseObserver-style handling.
 */
package app.network.api;

import com.lib.recharge.bean.NotifyInfo;
import com.lib.recharge.bean.OrderInfo;
import com.obvenor.http.model.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentApi {

    // 获取订单ID
    @POST("py001/create/order")
    Observable<BaseEntity<OrderInfo>> createOrder(@Body HashMap<String, Object> params);

    // 通知服务器：状态
    @POST("py001/set/order/state")
    Observable<BaseEntity<NotifyInfo>> setOrderState(@Body HashMap<String, Object> params);
}
