package extractors;

import android.net.Uri;

import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory under the name the app uses: the extractors to try on a uri. */
public interface ExtractorFactory {
    MediaExtractor[] createExtractors(Uri uri, Map responseHeaders);
}
