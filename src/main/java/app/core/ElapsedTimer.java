/*
 * Measures whole seconds since, or until, startTimeMillis, which callers set on the shared
 * SingletonHolder instance before asking.
 */
package app.core;

import app.download.AppUtils;

public class ElapsedTimer {
    public int cachedSeconds;
    public long startTimeMillis;

    public int elapsedSeconds() {
        // Latched: once a value of one or more is stored it is never recomputed, e.g. 1500 ms
        // elapsed gives 1, while 800 ms gives -1 and is retried next call.
        if (cachedSeconds < 1) {
            long elapSecond = ((System.currentTimeMillis()) - startTimeMillis) / 1000;
            cachedSeconds = (int) elapSecond;
        }
        return cachedSeconds < 1 ? -1 : cachedSeconds;
    }

    public int secondsUntilExpiry() {
        if (startTimeMillis < 1) {
            return -1;
        } else {
            return (int) ((startTimeMillis - AppUtils.serverTimestampInMillis) / 1000);
        }
    }

    public static class SingletonHolder {
        public static final ElapsedTimer instance = new ElapsedTimer();
    }
}
