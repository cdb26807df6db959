/*
 * Base RxJava observer that unwraps BaseEntity replies. onNext hands the data of a successful
 * entity to handleData, and the status and message of an unsuccessful one to handleError. Stream
 * errors reach handleError with code -1 and the throwable's message.
 */
package app.network.api;

import com.obvenor.http.model.BaseEntity;

import app.log.LogUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        LogUtil.info("BaseObserver  onComplete");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.debug("BaseObserver  error:" + e.toString());
        // -1 marks errors that carried no server status.
        handleError(-1, e.getMessage());
    }

    @Override
    public void onNext(Object data) {
        // Any emission that is not a BaseEntity throws ClassCastException here.
        BaseEntity entity = (BaseEntity) data;
        LogUtil.debug("BaseObserver  onNext:" + entity.toString());
        if (entity.isSuccess()) {
            // The cast to T is unchecked, so a type mismatch surfaces inside the subclass.
            handleData((T) entity.getData());
        } else {
            handleError(entity.getStatus(), entity.getMsg());
            LogUtil.debug("BaseObserver  onError:code" + entity.getStatus() + ";msg:" + entity.getMsg());
        }
    }

    public abstract void handleError(int code,String msg);

    public abstract void handleData(T data);
}
