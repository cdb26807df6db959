/*
 * A raw Comparator over ExoPlayer Format objects, shared as a single INSTANCE.
 */
package app.media.selection;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;

/**
 * Sorts {@link Format} objects in order of decreasing bandwidth.
 */
public final class BitrateDescComparator implements Comparator {
    public static final BitrateDescComparator INSTANCE = new BitrateDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Format format = (Format) obj;
        // Subtracts the first bitrate from the second: 3000 against 1000 gives 2000, which places
        // the 3000 format first. Format.NO_VALUE (-1) sorts after every real bitrate.
        return ((Format) obj2).bitrate - format.bitrate;
    }
}
