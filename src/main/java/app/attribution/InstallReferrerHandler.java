/*
 * Reads the Google Play install referrer once the referrer service connects and reports it as a
 * "google_referrer" analytics event. The event is sent only when the referrer details differ from
 * those last reported. A change is found by hashing a string built from the referrer text, the
 * click and install timestamps and the instant flag, then comparing it with the hash kept in
 * preferences. The referrer text and the new hash are saved after the event is queued.
 */
package app.attribution;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.obvenor.gostory.AppContext;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;
import analytics.CustomEventTask;
import app.prefs.AppPrefs;

public class InstallReferrerHandler implements InstallReferrerStateListener {
    public final AppContext appContext;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerHandler(AppContext appContext, InstallReferrerClient client) {
        this.appContext = appContext;
        this.referrerClient = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // 0 is InstallReferrerResponse.OK; any other code does nothing and leaves the client as it
        // is.
        if (responseCode == 0) {
            try {
                ReferrerDetails referrer = referrerClient.getInstallReferrer();
                String referrerData = referrer.getInstallReferrer();
                long referrerClickTimestampSeconds = referrer.getReferrerClickTimestampSeconds();
                long installBeginTimestampSeconds = referrer.getInstallBeginTimestampSeconds();
                boolean experience = referrer.getGooglePlayInstantParam();

                // For example, referrer "a=b", click time 100, install time 160 and not instant
                // give "a=b-100-160-false"; a null or empty referrer becomes the empty string
                // before the first dash.
                String hash = (TextUtils.isEmpty(referrerData) ? "" : referrerData)
                        + "-"
                        + referrerClickTimestampSeconds
                        + "-"
                        + installBeginTimestampSeconds
                        + "-"
                        + experience;

                int hashCode = hash.hashCode();
                int lastHashCode = AppPrefs.getIntWithDefault("google.refer.hashcode", 0);

                // Equal hashes mean these details were already reported, so no event is sent;
                // distinct details whose strings collide on hashCode are skipped as well.
                if (hashCode != lastHashCode) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("refer", referrerData);
                    map.put("click_time", referrerClickTimestampSeconds);
                    map.put("install_time", installBeginTimestampSeconds);
                    map.put("experience", experience);
                    // Milliseconds elapsed between appContext.startTime and the moment the
                    // referrer was read.
                    map.put("request_time", System.currentTimeMillis() - appContext.startTime);
                    EventTracker eventTracker = EventTracker.getInstance();
                    // The task is posted to the tracker's main handler, so the event is recorded
                    // on that handler's thread.
                    eventTracker.mainHandler.post(new CustomEventTask(eventTracker, "google_referrer", map));
                    AppPrefs.setString("sp.refer.data", referrerData);
                    AppPrefs.setGoogleReferHash(referrerData, referrerClickTimestampSeconds, installBeginTimestampSeconds, experience);
                }
                referrerClient.endConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }
}
