package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * An {@link ExtractorsFactory} that returns no extractors.
 */
public final class EmptyExtractorsFactory implements ExtractorsFactory {

  public static final EmptyExtractorsFactory instance = new EmptyExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    // A new empty array on every call, never null, so callers can iterate without checks.
    return new Extractor[0];
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    // The uri and map are ignored; the result is the same as the no-argument overload.
    return ExtractorsFactoryHelper.delegateExtractors(this, uri, map);
  }
}
