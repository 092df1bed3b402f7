/*
 * Serves small requests for MediaStore image URIs from stored thumbnails through a ThumbFetcher.
 * The factory passes its context to each loader, and the loader keeps the application context and
 * uses its content resolver to build the image thumbnail query. Requests with an unset size or
 * larger than 512 by 384 get no load data.
 */
package app.glide2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {

    public static final class MediaStoreImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(context);
        }
    }

    public final Context context;

    public MediaStoreImageLoader(Context context) {
        // Keep only the application context so no activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            Uri model,
            int width,
            int height,
            Options options) {
        // Integer.MIN_VALUE marks an unset dimension, so both sides must be real sizes within the
        // limits. Example: 300 by 200 builds a thumbnail fetch; 600 by 200 or 300 by 400 returns
        // null.
        Uri uri = model;
        // Only small requests are served from MediaStore thumbnails.
        if (width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384) {
            // The cache key is the URI alone, so requests of different small sizes share one key.
            ObjectKey key = new ObjectKey(uri);
            // Loads the query class before the fetcher is built.
            Object projection = ThumbFetcher.ImageThumbnailQuery.PATH_PROJECTION;
            ContentResolver contentResolver = context.getContentResolver();
            ThumbFetcher fetcher = ThumbFetcher.build(context, uri, new ThumbFetcher.ImageThumbnailQuery(contentResolver));
            return new ModelLoader.LoadData<>(key, fetcher);
        }
        // A null result means this loader gives no data for this request.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // URIs with a path segment exactly equal to video are left to MediaStoreVideoLoader, whose
        // handles check is the exact opposite.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }
}
