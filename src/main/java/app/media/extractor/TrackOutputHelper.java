package app.media.extractor;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputHelper {

  public static void writeSampleData(TrackOutput target, ParsableByteArray data, int length) {
    // The trailing 0 writes to the main sample data part.
    target.sampleData(data, length, 0);
  }

  public static int readSampleData(TrackOutput target, DataReader input, int length,
                                   boolean allowEndOfInput) throws IOException {
    // Returns the bytes read, or C.RESULT_END_OF_INPUT when input ended and allowEndOfInput is
    // true.
    return target.sampleData(input, length, allowEndOfInput, 0);
  }
}
