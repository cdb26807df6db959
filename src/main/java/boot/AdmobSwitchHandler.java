/*
 * Records the incentive video switch from a custom boot response as the int preference
 * "dz.admob.switch".
 */
package boot;

import com.obvenor.gostory.bean.CustomBootInfo;

import app.api.BaseObserver;
import app.prefs.AppPrefs;

/**
 * 激励 ：开关
 */
public class AdmobSwitchHandler extends BaseObserver<CustomBootInfo> {
    @Override
    public void handleFailure(int code, String msg) {
        // A failed request stores 1, the same value as an explicit 1.
        AppPrefs.setInt("dz.admob.switch", 1);
    }

    @Override
    public void handleData(CustomBootInfo bootInfo) {
        // Any value other than 1, or a null response, stores 0.
        if ((bootInfo != null) && (bootInfo.incentiveVideoSwitch == 1)) {
            AppPrefs.setInt("dz.admob.switch", 1);
        } else {
            AppPrefs.setInt("dz.admob.switch", 0);
        }
    }
}
