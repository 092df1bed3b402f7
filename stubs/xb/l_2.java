package xb;

import android.net.Uri;

import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory under its renamed name: the extractors to try on a uri (g). */
public interface l_2 {
    h_2[] g(Uri uri, Map responseHeaders);
}
