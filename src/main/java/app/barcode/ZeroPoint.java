/*
 * Represents a fixed origin: every ZeroPoint equals every other, all of them hash to the same
 * constant, and each prints as (0.0,0.0).
 */
package app.barcode;

public class ZeroPoint {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ZeroPoint) {
            // Both comparisons use constants, so this test is always true.
            if (Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both terms are the bits of 0.0f, so the hash is always 0.
        return Float.floatToIntBits(0.0f) + (Float.floatToIntBits(0.0f) * 31);
    }

    @Override
    public final String toString() {
        return "(0.0,0.0)";
    }
}
