/*
 * Looks up the Google Play advertising ID in the background. When one is returned, it stores it
 * under the "google.ad.id" preference and writes DeviceInfo's ID into the "device-id" header of
 * both the HttpClient common headers and DeviceHeaders.headers. It then re-registers the tracker's
 * super properties. In full mode it posts a CodedPayload with code 1017 on the RxBus on both the
 * success path and the caught-exception path, so listeners are notified even when Play services is
 * missing or the lookup fails.
 */
package app.device2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.obvenor.http.model.HttpHeaders;

import analytics.SensorsTracker;
import app.download.AppUtils;
import app.device.DeviceInfo;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import http.HttpClient;

import java.io.IOException;

public class AdvertisingIdTask implements Runnable {
    public AdvertisingIdTask() {
    }

    @Override
    public void run() {
        try {
            // This is a blocking call into Play services, so the task must run off the main
            // thread, and DeviceHeaders.application must already be set.
            AdvertisingIdClient.Info ii = AdvertisingIdClient.getAdvertisingIdInfo(DeviceHeaders.application);
            String googleAdId = ii.getId();
            if (!AppUtils.isEmptyOrNull(googleAdId)) {
                AppPrefs.setString("google.ad.id", googleAdId);
                HttpClient httpClient = HttpClient.getInstance();
                String deviceId = DeviceInfo.getGoogleAdId();
                HttpHeaders commonHeaders = httpClient.commonHeaders;
                if (commonHeaders != null) {
                    commonHeaders.put("device-id", deviceId);
                }
                DeviceHeaders.headers.put("device-id", DeviceInfo.getGoogleAdId());
                SensorsTracker.getInstance().registerSuperProperties2();
            }
            if (AppPrefs.isFullMode()) {
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                CodedPayload payload = new CodedPayload(1017);
                rxBus.eventSubject.onNext(payload);
            }
        } catch (IOException | GooglePlayServicesNotAvailableException
                | GooglePlayServicesRepairableException e) {
            if (AppPrefs.isFullMode()) {
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                CodedPayload payload = new CodedPayload(1017);
                rxBus.eventSubject.onNext(payload);
            }
            e.printStackTrace();
        }
    }
}
