/*
 * Sorts Integers in ascending order but puts -1 before every other value, so [5, -1, 3] becomes
 * [-1, 3, 5].
 */
package app.media.selection;

import java.util.Comparator;

public final class NullableIntegerComparator implements Comparator {
    public static final NullableIntegerComparator INSTANCE = new NullableIntegerComparator();

    @Override
    public final int compare(Object obj, Object obj2) {

        Integer num = (Integer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Two -1 values compare as equal.
        if (num == -1) {
            return intValue == -1 ? 0 : -1;
        }
        if (intValue == -1) {
            return 1;
        }
        return num.intValue() - intValue;
    }
}
