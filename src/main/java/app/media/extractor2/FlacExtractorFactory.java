/*
 * Supplies ExoPlayer with a factory that yields a single FLAC extractor, shared through INSTANCE.
 */
package app.media.extractor2;

import android.net.Uri;

import app.media.extractor.ExtractorsFactoryHelper;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.List;
import java.util.Map;

public final class FlacExtractorFactory implements ExtractorsFactory {
    public static final FlacExtractorFactory INSTANCE = new FlacExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new FlacExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return ExtractorsFactoryHelper.delegateExtractors(this, uri, map);
    }
}
