// Stand-in for an obfuscated class of Google's measurement library (play-services-measurement, not served).
package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The measurement service; zzay() is its logger, whose zzd/zzj/zzk are the debug, info and warn
 * channels.
 */
public class zzge {

    private final Logger logger = new Logger();

    public Logger zzay() {
        return logger;
    }

    public static class Logger {
        public Channel zzd() {
            return new Channel(Log.DEBUG);
        }

        public Channel zzj() {
            return new Channel(Log.INFO);
        }

        public Channel zzk() {
            return new Channel(Log.WARN);
        }
    }

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", String.valueOf(message));
        }
    }
}
