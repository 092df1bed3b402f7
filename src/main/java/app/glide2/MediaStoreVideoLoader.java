/*
 * Serves small requests for MediaStore video URIs from stored thumbnails through a ThumbFetcher.
 * The factory passes its context to each loader, which keeps the application context and uses its
 * content resolver for the video thumbnail query. Load data is built only when the size is set and
 * within 512 by 384 and the target frame option is exactly -1; every other request gets null.
 */
package app.glide2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {

    public static final class MediaStoreVideoLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }
    }

    public final Context context;

    public MediaStoreVideoLoader(Context context) {
        // Keep only the application context so no activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            Uri model,
            int width,
            int height,
            Options options) {
        // Example: 300 by 200 passes this check, while 600 by 200, 300 by 400 or an unset
        // Integer.MIN_VALUE side returns null.
        Uri uri = model;
        // Only small requests are served from MediaStore thumbnails.
        if (width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384) {
            // Even a small request needs this option present and exactly -1; an absent option or
            // any other frame time, such as 1000000, falls through to null.
            Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
            if (frameTimeMicros != null && frameTimeMicros == -1L) {
                // The key is the URI alone, so the chosen frame does not enter the cache key.
                ObjectKey key = new ObjectKey(uri);
                // Loads the query class before the fetcher is built.
                Object projection = ThumbFetcher.VideoThumbnailQuery.PATH_PROJECTION;
                ContentResolver contentResolver = context.getContentResolver();
                ThumbFetcher fetcher = ThumbFetcher.build(context, uri, new ThumbFetcher.VideoThumbnailQuery(contentResolver));
                return new ModelLoader.LoadData<>(key, fetcher);
            }
        }
        // Null means this loader gives no data for this request.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // Accepts only MediaStore URIs with a path segment exactly equal to video, the complement
        // of the image loader's check.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }
}
