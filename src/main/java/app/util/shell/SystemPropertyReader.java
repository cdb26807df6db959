/*
 * Reads an Android system property by reflectively calling
 * android.os.SystemProperties.get(String). Any reflection failure is swallowed, and an empty value
 * is also returned as null, so callers need only a null check.
 */
package app.util.shell;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private SystemPropertyReader() {

    }

    public static class InstanceHolder {
        public static final SystemPropertyReader INSTANCE = new SystemPropertyReader();
    }

    public final String getProperty(String propertyName) {
        String oemAppVersion = null;

        try {
            Class localClass = Class.forName("android.os.SystemProperties");
            Method getMethod = localClass.getMethod("get", String.class);
            Object object = getMethod.invoke(null, propertyName);
            if (object != null) {
                oemAppVersion = (String) object;
            }
        } catch (Throwable ignore) {
        }

        if (TextUtils.isEmpty(oemAppVersion)) {
            return null;
        }

        return oemAppVersion;
    }
}
