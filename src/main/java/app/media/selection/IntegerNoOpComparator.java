/*
 * Treats every pair as equal, so a stable sort using it keeps the input order.
 */
package app.media.selection;

import java.util.Comparator;

public final class IntegerNoOpComparator implements Comparator {
    public static final IntegerNoOpComparator INSTANCE = new IntegerNoOpComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return 0;
    }
}
