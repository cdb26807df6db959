/*
 * Adapts an RxJava observer to responses wrapped in BaseEntity. Successful entities pass their
 * data to handleData; failed entities and stream errors go to handleFailure and are also reported
 * as "jkcw" tracking events. On every onNext, whether it succeeded or not, the server IP and
 * province from the entity are stored in AppPrefs, and a change of province also re-registers the
 * analytics super properties. Subclasses supply only the two abstract callbacks.
 */
package app.api;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obvenor.gostory.R;
import com.obvenor.http.model.BaseEntity;
import com.obvenor.http.utils.ApiExceptionUtil;

import app.download.AppUtils;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Objects;

import analytics.CustomEventTask;
import analytics.EventTracker;
import analytics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceInfo;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import app.log.LogUtil;

import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        LogUtil.debug("BaseObserver  onNext:" + entity.toString());
        // isSuccess decides the branch. The IP and province bookkeeping below runs after either
        // branch.
        if (entity.isSuccess()) {
            handleData(entity.getData());
        } else {
            handleFailure(entity.getStatus(), entity.getMsg());
            // Status 12000 runs the subclass's handleFailure and then also shows a warning toast.
            // Any other failing status only calls handleFailure.
            if (12000 == entity.getStatus()) {
                AppUtils.showWarningToast(R.string.data_load_error);
            }
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("path", entity.getPath());
            properties.put("desc", entity.getMsg());
            properties.put("status", entity.getStatus());
            EventTracker tracker = EventTracker.getInstance();
            // Posting to the tracker's main handler runs the event task on that handler's thread,
            // after tasks already queued there, instead of on the observer's thread.
            tracker.mainHandler.post(new CustomEventTask(tracker, "jkcw", properties));

            LogUtil.debug("BaseObserver  onError:code" + entity.getStatus() + ";msg:" + entity.getMsg() + ";path:" + entity.getPath());
        }

        String ip = entity.getIp();
        String prov = entity.getProv();
        // TextUtils.equals treats two nulls as equal, so the value is written only when it differs
        // from the stored one.
        if (!TextUtils.equals(AppPrefs.getServerIp(), ip)) {
            AppPrefs.setString("server.ip", ip);
        }
        // Only a change of province refreshes the super properties. An IP change alone updates the
        // preference but leaves the registered properties untouched.
        if (!TextUtils.equals(AppPrefs.getServerProv(), prov)) {
            AppPrefs.setString("server.prov", prov);
            // 更新神策中的预置参数
            Objects.requireNonNull(SensorsTracker.getInstance());
            JSONObject superProperties = SensorsTracker.superProperties;
            if (superProperties != null) {
                try {
                    // Reads the values back from AppPrefs after the writes above.
                    superProperties.put("kk_ip", AppPrefs.getServerIp());
                    superProperties.put("kk_country", AppPrefs.getServerProv());
                    // gs_device is filled only when it is absent or empty, so a value that is
                    // already set is kept.
                    if (TextUtils.isEmpty(superProperties.optString("gs_device", ""))) {
                        superProperties.put("gs_device", DeviceInfo.getGoogleAdId());
                    }
                    superProperties.put("country", AppPrefs.getServerProv());
                    SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
                    DebugLog.error("SensorLog_  pub json= " + superProperties.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.debug("BaseObserver  error:" + e.toString());
        // A stream error has no server status, so -1 is passed as the code. The message is
        // whatever the Throwable carries.
        handleFailure(-1, e.getMessage());
        HashMap<String, Object> properties = ApiExceptionUtil.handleException(e);
        EventTracker tracker = EventTracker.getInstance();
        AppStringUtils.postRequest(tracker, "jkcw", properties, tracker.mainHandler);
    }

    @Override
    public void onComplete() {
        LogUtil.info("BaseObserver  onComplete");
    }

    /**
     * Called with the entity's data only when isSuccess is true.
     */
    public abstract void handleData(T t);

    /**
     * Receives the server status and message for failed entities, or -1 and the Throwable message
     * for stream errors.
     */
    public abstract void handleFailure(int errorCode, String msg);
}
