package mediastore;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

/**
 * Stand-in for Glide's ThumbFetcher under its renamed name. Glide 4.12 keeps build(Context, Uri,
 * query) and its two queries package-private, so build() picks Glide's public image or video
 * thumbnail fetcher by the query's kind, and every call hands on to it.
 */
public final class ThumbFetcher implements DataFetcher<InputStream> {
    private final com.bumptech.glide.load.data.mediastore.ThumbFetcher fetcher;

    private ThumbFetcher(com.bumptech.glide.load.data.mediastore.ThumbFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public static ThumbFetcher build(Context context, Uri uri, ThumbnailQuery query) {
        // Only the query's kind is read: its content resolver goes unused, since Glide's public
        // builders make their own query from the context.
        return new ThumbFetcher(query.video
                ? com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri)
                : com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri));
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        fetcher.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return fetcher.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return fetcher.getDataSource();
    }

    /** Which thumbnails to look up: images or videos. */
    public abstract static class ThumbnailQuery {
        final boolean video;
        final ContentResolver contentResolver;

        ThumbnailQuery(boolean video, ContentResolver contentResolver) {
            this.video = video;
            this.contentResolver = contentResolver;
        }
    }

    public static final class ImageThumbnailQuery extends ThumbnailQuery {
        public static final String[] PATH_PROJECTION = {MediaStore.Images.Thumbnails.DATA};

        public ImageThumbnailQuery(ContentResolver contentResolver) {
            super(false, contentResolver);
        }
    }

    public static final class VideoThumbnailQuery extends ThumbnailQuery {
        public static final String[] PATH_PROJECTION = {MediaStore.Video.Thumbnails.DATA};

        public VideoThumbnailQuery(ContentResolver contentResolver) {
            super(true, contentResolver);
        }
    }
}
