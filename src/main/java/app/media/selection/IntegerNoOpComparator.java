package app.media.selection;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class IntegerNoOpComparator implements Comparator {
    public static final IntegerNoOpComparator INSTANCE = new IntegerNoOpComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = DefaultTrackSelector.a;
        // Every pair compares equal, so a stable sort keeps the input order unchanged.
        return 0;
    }
}
