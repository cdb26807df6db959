package app.network.api;

import com.lib.recharge.bean.NotifyInfo;
import com.lib.recharge.bean.OrderInfo;
import com.obvenor.http.model.BaseEntity;

import rx.ApiObservable;

import java.util.HashMap;

import annotation.Body;
import annotation.Post;

/**
 * Both endpoints take the request fields as a map body and return a BaseEntity whose status must
 * be checked before its data is read.
 */
public interface PaymentApi {

    // 获取订单ID
    @Post("py001/create/order")
    ApiObservable<BaseEntity<OrderInfo>> createOrder(@Body HashMap<String, Object> params);

    // 通知服务器：状态
    @Post("py001/set/order/state")
    ApiObservable<BaseEntity<NotifyInfo>> setOrderState(@Body HashMap<String, Object> params);
}
