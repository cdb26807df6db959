/*
 * Observer for the push-id upload: records success or failure in the fcm.client.is_push preference
 * flag and logs it.
 */
package app.core;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.BootStrpModel;

import app.api.BaseObserver;
import app.prefs.AppPrefs;
import io.reactivex.disposables.Disposable;

public class PushIdUploadCallback extends BaseObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void handleData(Object data) {
        // Throws ClassCastException if the response is not a BootStrpModel, before the flag is
        // set.
        BootStrpModel bootStrpModel = (BootStrpModel) data;
        AppPrefs.setBoolean("fcm.client.is_push", true);
        ALog.b("上报PushId 成功");
    }

    @Override
    public void handleFailure(int code, String msg) {
        AppPrefs.setBoolean("fcm.client.is_push", false);
        ALog.b("上报PushId 失败");
    }
}
