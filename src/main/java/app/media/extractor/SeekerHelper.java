package app.media.extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekerHelper {

  /**
   * Does nothing; the given seeker is left as it is.
   */
  public static void resetSeeker(BinarySearchSeeker.TimestampSeeker seeker) {
  }
}
