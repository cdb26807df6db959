// Stand-in for Sobot chat SDK's StringResultCallBack (com.sobot.network, not served): a request's answer.
package com.sobot.network.http.callback;

public interface StringResultCallBack<T> {
    void onFailure(Exception e, String des);
}
