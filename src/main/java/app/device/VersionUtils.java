/*
 * Reads the app's version name and code from the package manager on the first call and keeps them
 * in static fields for later calls.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obvenor.common.log.ALog;

/**
 * The app's version from the package manager, cached once read.
 */
public class VersionUtils {
    /**
     * Set only as a side effect of getVersionName, and stays 0 until that reads a positive code.
     */
    public static int versionCode;
    public static String versionName;

    /**
     * Asks the package manager again while the cached name is null or empty; a failed lookup is
     * logged and whatever is cached is returned.
     */
    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    if (packageInfo.versionCode > 0) {
                        versionCode = packageInfo.versionCode;
                    }
                }
            } catch (Exception e) {
                ALog.e(e);
            }
        }
        return versionName;
    }
}
