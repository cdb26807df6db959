// Stand-in for an obfuscated enum of Google's measurement library (play-services-measurement, not served).
package com.google.android.gms.internal.measurement;

/**
 * Names of the measurement library's built-in functions, used in argument checks.
 */
public enum zzbl {
    ADD,
    APPLY,
    ASSIGN,
    EQUALS,
    GET,
    SET
}
