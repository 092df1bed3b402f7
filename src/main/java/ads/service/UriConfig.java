/*
 * Decides which ad URIs get a query parameter and holds the pending signal queue. matchesPatterns
 * is static and takes the pattern lists as arguments, so it works without an instance.
 * withQueryParameter builds the changed URI and does no matching of its own.
 */
package ads.service;

import android.net.Uri;

import java.util.ArrayDeque;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Which ad URIs get the nas id: those whose host matches one of hostPatterns and whose path
 * matches one of pathPatterns. pendingQueue holds the signals waiting to be sent, newest first.
 */
public final class UriConfig {
    public final List<String> hostPatterns;
    public final List<String> pathPatterns;
    public final PendingQueue pendingQueue = new PendingQueue();

    public UriConfig(List<String> hostPatterns, List<String> pathPatterns) {
        this.hostPatterns = hostPatterns;
        this.pathPatterns = pathPatterns;
    }

    /** The uri with the query parameter name=value added. */
    public static Uri withQueryParameter(Uri uri, String name, String value) {
        // The builder encodes name and value and appends them after any existing query, so a
        // parameter with the same name is added again, not replaced.
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }

    /** Whether the uri's host matches one of hostPatterns and its path one of pathPatterns. */
    public static boolean matchesPatterns(Uri uri, List<String> hostPatterns, List<String> pathPatterns) {
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null) {
            return false;
        }
        return matchesAny(host, hostPatterns) && matchesAny(path, pathPatterns);
    }

    private static boolean matchesAny(String value, List<String> patterns) {
        for (String pattern : patterns) {
            // Pattern.matches needs the whole string to match: pattern b fails on host ab, which
            // a.* matches. An empty pattern list matches nothing.
            if (Pattern.matches(pattern, value)) {
                return true;
            }
        }
        return false;
    }

    /** The queue a; callers lock on the PendingQueue while they change it. */
    public static final class PendingQueue {
        public final ArrayDeque<Object> a = new ArrayDeque<>();
    }
}
