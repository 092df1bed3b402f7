/*
 * Maps a nas id to a URI: when the id is null or empty the stored URI is returned as is, otherwise
 * UriConfig adds a "nas" query parameter to it.
 */
package ads.service;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.cs1;

/**
 * NasIdを考慮したURIマッパー.
 */
public final class NasUriMapper implements cs1 {

    /**
     * NasIdを{@link UriConfig#withQueryParameter(Uri, String, String)}によって付与する前のURI.
     */
    public final Uri uri;

    public NasUriMapper(final Uri uri) {
        this.uri = uri;
    }

    // nas_id をもとに nas_id を含めたURIを生成して返す.
    @Override
    public Object apply(final Object nasId) {
        // The argument must be a String or null; any other type throws ClassCastException.
        final String nas = (String) nasId;
        if (TextUtils.isEmpty(nas)) {
            return uri;
        }
        return UriConfig.withQueryParameter(uri, "nas", nas);
    }
}
