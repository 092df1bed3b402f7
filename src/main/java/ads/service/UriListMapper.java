/*
 * Maps a nas id over a stored URI list. Each URI whose host and path match the config's patterns
 * gets a "nas" query parameter when the id is non-empty. Other URIs pass through unchanged, and a
 * new list in the original order is returned.
 */
package ads.service;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.cs1;

import java.util.ArrayList;
import java.util.List;

/**
 * URIリストマッパー.
 */
public final class UriListMapper implements cs1 {

    public final UriConfig config;
    /**
     * {@link UriConfig#withQueryParameter(Uri, String, String)}を適用する前のURIリスト.
     */
    public final List uris;

    public UriListMapper(final UriConfig config, final List uris) {
        this.config = config;
        this.uris = uris;
    }

    // nas_id をもとに nas_id を含めたURIリストを生成して返す.
    @Override
    public Object apply(final Object id) {
        final String nasId = (String) id;

        // Results go into a fresh list, so this.uris itself is not modified; an empty id yields a
        // list of the same URIs.
        final List<Uri> config = new ArrayList<Uri>();
        for (final Uri uri : (List<Uri>) this.uris) {
            final Uri newUri;
            if (UriConfig.matchesPatterns(uri, this.config.hostPatterns, this.config.pathPatterns) &&
                    !TextUtils.isEmpty(nasId)) {
                newUri = UriConfig.withQueryParameter(uri, "nas", nasId);
            } else {
                newUri = uri;
            }
            config.add(newUri);
        }

        return config;
    }
}
