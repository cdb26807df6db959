/*
 * Records the outcome of the push-id report in AppPrefs under "fcm.client.is_push": true on
 * success and false on failure.
 */
package app.main.callbacks;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.BootStrpModel;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;
import app.prefs.AppPrefs;

/**
 * Stores whether the push token report from Main succeeded.
 */
public class PushIdCallback extends BaseObserver<BootStrpModel> {
    public final MainVM viewModel;

    public PushIdCallback(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(BootStrpModel data) {
        AppPrefs.setBoolean("fcm.client.is_push", true);
        ALog.log("上报PushId 成功");
    }

    @Override
    public void handleFailure(int code, String msg) {
        // Writing false, instead of leaving the stored value, means any failed report overwrites
        // an earlier success.
        AppPrefs.setBoolean("fcm.client.is_push", false);
        ALog.log("上报PushId 失败");
    }
}
