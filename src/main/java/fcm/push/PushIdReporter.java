/*
 * Handles the server's reply to reporting a push id. Success stores true and failure stores false
 * under the fcm.client.is_push preference, each with a log line. The response data and the
 * FCMService argument are not used.
 */
package fcm.push;

import app.api.BaseObserver;
import app.prefs.AppPrefs;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.BootStrpModel;
import com.obvenor.gostory.push.FCMService;

public class PushIdReporter extends BaseObserver<BootStrpModel> {

    public PushIdReporter(FCMService fcmService){
    }

    @Override
    public void handleFailure(int code, String msg) {
        AppPrefs.setBoolean("fcm.client.is_push", false);
        ALog.log("上报PushId 失败");
    }

    @Override
    public void handleData(BootStrpModel data) {
       AppPrefs.setBoolean("fcm.client.is_push",true);
       ALog.log("上报PushId 成功");
    }

}
