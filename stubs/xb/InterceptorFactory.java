package xb;

import android.net.Uri;

import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory under the name the app uses: builds extractors for a source. */
public interface InterceptorFactory {
    Interceptor[] getInterceptors(Uri uri, Map responseHeaders);
}
