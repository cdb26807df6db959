/*
 * Copies the auto-read switch, the spark count and the per-word time from a custom boot response
 * into preferences. A null response or a failed request leaves the stored values unchanged.
 */
package boot;

import com.obvenor.gostory.bean.CustomBootInfo;

import app.api.BaseObserver;
import app.prefs.AppPrefs;

/**
 * 自动阅读配置
 */
public class AutoReadConfigHandler extends BaseObserver<CustomBootInfo> {


    @Override
    public void handleData(CustomBootInfo mBootInfo) {
        if (mBootInfo != null) {
            AppPrefs.setInt("unity.auto.read.switch", mBootInfo.AutoReadSwitch);
            AppPrefs.setInt("unity.spark.count", mBootInfo.sparkCount);
            AppPrefs.getStore().putFloat("unity.single.word.time", mBootInfo.singleWordTime);
        }
    }

    @Override
    public void handleFailure(int code, String msg) {
    }

}
