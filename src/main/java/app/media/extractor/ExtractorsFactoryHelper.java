package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactoryHelper {

  public static Extractor[] delegateExtractors(ExtractorsFactory factory, Uri uri, Map map) {
    // The uri and map are ignored; only the factory's no-argument createExtractors is used.
    return factory.createExtractors();
  }
}
