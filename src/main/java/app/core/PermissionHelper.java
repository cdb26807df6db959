/*
 * Requests one runtime permission at a time, picked from requiredPermissions by using the request
 * code as its index, and reports the outcome to a PermissionCallback. requestPermissions stores
 * the callback and code, then either calls onGranted at once if the permission is already held or
 * asks the system. The hosting activity must forward its result to onRequestPermissionsResult,
 * which answers only when the code matches the stored one. checkPermissions is a separate
 * synchronous check against the application context.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvenor.common.log.ALog;

import app.AppGlobals;

public class PermissionHelper {
    public int requestCode;
    public PermissionCallback listener;
    public final String[] requiredPermissions = {
                Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Stops at the first denied permission and returns false; with no arguments it returns true.
     */
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppGlobals.application,
                    permission) == PackageManager.PERMISSION_DENIED) {
                ALog.b("checkPermissions denied "+permission);
                return false;
            }else {
                ALog.b("checkPermissions grant "+permission);
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == this.requestCode) {
            if (listener != null) {
                // an empty result counts as denied
                boolean flag = false;
                if (grantResults.length > 0) {
                    flag = true;
                    // Every entry must be granted; a single non-granted result turns the whole
                    // answer into onDenied.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            flag = false;
                            break;
                        }
                    }
                }
                if (flag) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            }
        }
    }

    public void requestPermissions(Activity activity, int requestCode, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        listener = callback;
        this.requestCode = requestCode;
        // The callback and code are already stored at this point, but an out-of-range code returns
        // without calling either callback method, e.g. code 4 with the four entries.
        if (requestCode < 0 || requestCode >= requiredPermissions.length) {
            return;
        }
        String currentPermission = requiredPermissions[requestCode];
        int checkPermission;
        try {
            checkPermission = ContextCompat.checkSelfPermission(activity,
                    currentPermission);
        } catch (RuntimeException e) {
            ALog.e(e);
            return;
        }
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{currentPermission},
                    requestCode);
        }else
            listener.onGranted();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
