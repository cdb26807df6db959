/*
 * Static no-op versions of ExoTrackSelection callbacks that take the selection as an explicit
 * first argument.
 */
package app.media.selection;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionListeners {

    public static void onSelectionChanged(ExoTrackSelection exoTrackSelection, boolean z) {
    }

    public static void onSelectionDisabled(ExoTrackSelection exoTrackSelection) {
    }

    public static void onSelectionEnabled(ExoTrackSelection exoTrackSelection) {
    }

    /**
     * Always returns false, so this hook never cancels a chunk load already under way.
     */
    public static boolean shouldCancelChunkLoad(ExoTrackSelection exoTrackSelection, long j, Chunk chunk, List list) {
        return false;
    }
}
