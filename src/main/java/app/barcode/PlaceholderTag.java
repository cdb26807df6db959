/*
 * Holds no state, and toString returns null rather than any text.
 */
package app.barcode;

public final class PlaceholderTag {
    @Override
    public String toString() {
        return null;
    }
}
