/*
 * Tracks the app's activities through Android lifecycle callbacks, holding weak references to
 * created activities and a count of started ones. When that count rises from zero, the app has
 * come to the foreground and an "appStart" event is sent. When it falls back to zero, a
 * "use_duration" event is sent with the seconds since the last resume. Resume and pause are
 * forwarded to the Adjust SDK, and each resume saves the top activity's simple class name in
 * preferences.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.obvenor.gostory.ui.splash.SplashActivity;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

  public static ActivityTracker instance;
  /**
   * Weak references let destroyed activities be garbage-collected even before their entry is
   * removed.
   */
  public List<WeakReference<Activity>> activities = new ArrayList<>();
  /**
   * Number of activities started and not yet stopped; zero means none is visible.
   */
  public int startedCount = 0;
  /**
   * Set on every stop and cleared on every resume; since start runs before resume, a start from
   * zero still sees true if an earlier stop sent the app to the background.
   */
  public boolean wasInBackground = false;

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    if (!activities.contains(activity)) {
      WeakReference<Activity> weakReference = new WeakReference<>(activity);
      activities.add(weakReference);
    }
    if(activity instanceof SplashActivity) {
      activity.getIntent();
    }
  }


  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Removes at most one entry, the first whose activity is gone or is this activity, and breaks
    // right after removing it so iteration never continues over the modified list.
    for (WeakReference<Activity> weakReference : activities) {
      if (weakReference.get() == null) {
        activities.remove(weakReference);
        break;
      } else if (weakReference.get() == activity) {
        activities.remove(weakReference);
        break;

      }
    }
    DebugLog.debug("onActivityDestroyed_"+activity.getLocalClassName()+"_"+startedCount);
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    Adjust.onPause();
  }

  /**
   * Time of the latest resume of any activity, used as the start of the session measured when the
   * last activity stops.
   */
  public long lastResumeTime;
  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    Adjust.onResume();
    AppPrefs.setString("sp.top.activity.name",activity.getClass().getSimpleName());
    wasInBackground = false;
    lastResumeTime = System.currentTimeMillis();
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    DebugLog.debug("onActivityStarted_"+activity.getLocalClassName()+"_"+startedCount);
    // Only the start from zero reports: a cold launch sends resume_from_background false, while
    // returning after pressing Home sends true.
    if(startedCount==0){
      boolean isFirstOpen = AppPrefs.firstOpen();
      boolean resumeFromBg = wasInBackground;
      SensorsTracker sensorsTracker = SensorsTracker.getInstance();
      JSONObject object = new JSONObject();
      try {
        object.put("is_first_time",isFirstOpen);
        object.put("resume_from_background",resumeFromBg);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      sensorsTracker.track2("appStart",object);
    }
    startedCount++;
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    startedCount--;
    wasInBackground = true;
    DebugLog.debug("onActivityStopped_"+activity.getLocalClassName()+"_"+startedCount);
    if(startedCount==0){
      String currentDate = AppUtils.getDateCode();
      String savedDate = AppPrefs.getStringWithDefault("sp.first.start.app.date", "");
      boolean isFirstDay = currentDate.equals(savedDate);
      boolean isFirstOpen = AppPrefs.isFirstOpen();
      // Whole seconds since the last resume, truncated: 125,400 ms gives 125.
      long duration = (System.currentTimeMillis()-lastResumeTime) / 1000;
      HashMap<String, Object> params = new HashMap<>();
      params.put("is_first_day", isFirstDay);
      params.put("is_first_open", isFirstOpen);
      params.put("duration", duration);
      EventTracker eventTracker = EventTracker.getInstance();
      // The SensorsTracker used below is the result of this call, which is given EventTracker, its
      // mainHandler and the same event name and parameters.
      SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "use_duration", params, eventTracker.mainHandler);
      try {
        JSONObject object = new JSONObject();
        object.put("is_first_day",isFirstDay);
        object.put("is_first_open",isFirstOpen);
        object.put("duration",duration);
        sensorsTracker.track2("use_duration",object);
      }catch (Exception e){
        e.printStackTrace();
      }

    }
  }

}
