/*
 * Records the outcome of the push id upload in "fcm.client.is_push", true on data and false on
 * failure, and logs each result.
 */
package boot;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.BootStrpModel;

import app.api.BaseObserver;
import app.prefs.AppPrefs;
import io.reactivex.disposables.Disposable;

/**
 * FCM clientID
 */
public class PushIdReportHandler extends BaseObserver<BootStrpModel> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void handleFailure(int code, String msg) {
        AppPrefs.setBoolean("fcm.client.is_push", false);
        ALog.log("上报PushId 失败");
    }

    @Override
    public void handleData(BootStrpModel bootModel) {
        AppPrefs.setBoolean("fcm.client.is_push", true);
        ALog.log("上报PushId 成功");
    }

}
