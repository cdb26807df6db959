// Stand-in for an obfuscated helper of Google's measurement library (play-services-measurement, not served).
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
    /**
     * Checks that the named function got the given number of arguments.
     */
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count
                    + " parameters found " + args.size());
        }
    }
}
