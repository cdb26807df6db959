// Stand-in for Sensors Analytics' FragmentTrackHelper (SensorsAnalyticsSDK, not served).
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment lifecycle hooks the Sensors plugin weaves in: a resumed, visible fragment is an
 * $AppViewScreen.
 */
public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
    }

    /**
     * Tracks without the SDK's switch: the Sensors SDK records a fragment $AppViewScreen only once
     * fragment tracking is enabled, and also checks that the parent fragment is visible.
     */
    public static void trackFragmentResume(Object fragment) {
        if (fragment instanceof Fragment) {
            Fragment f = (Fragment) fragment;
            if (!f.isHidden() && f.getUserVisibleHint()) {
                trackViewScreen(f);
            }
        }
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden && fragment instanceof Fragment && ((Fragment) fragment).isResumed()) {
            trackViewScreen((Fragment) fragment);
        }
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser && fragment instanceof Fragment && ((Fragment) fragment).isResumed()) {
            trackViewScreen((Fragment) fragment);
        }
    }

    private static void trackViewScreen(Fragment fragment) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name", fragment.getClass().getName());
            if (fragment.getActivity() != null) {
                properties.put("$title", String.valueOf(fragment.getActivity().getTitle()));
            }
            SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
        } catch (JSONException ignored) {
            // not reached: only strings are put
        }
    }
}
