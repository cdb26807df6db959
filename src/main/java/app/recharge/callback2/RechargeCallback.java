/*
 * Receives a request's start, its integer progress updates and its ResultInfo, answering the
 * result with a boolean.
 */
package app.recharge.callback2;

import com.lib.recharge.bean.ResultInfo;

public interface RechargeCallback {
    void onRequestProgress(int i);

    void onRequestStarted();

    boolean onResultReceived(ResultInfo resultInfo);
}
