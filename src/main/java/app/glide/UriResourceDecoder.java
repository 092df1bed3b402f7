/*
 * Decodes android.resource URIs into bitmap resources. It loads the drawable through
 * DrawableLoader and converts it with the bitmap pool at the requested size; canHandle declines
 * URIs with other schemes.
 */
package app.glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import drawable.DrawableLoader;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.engine.Resource;
import load.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.jetbrains.annotations.NotNull;

public final class UriResourceDecoder implements ModelLoader {
    public final DrawableLoader resourceCache;
    public final BitmapPool bitmapPool;

    public UriResourceDecoder(final DrawableLoader resourceCache,
                              final BitmapPool bitmapPool) {
        this.resourceCache = resourceCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(final Object source,
                           int width,
                           int height,
                           @NotNull final Options options) {
        Uri uri = (Uri) source;
        Resource cache = resourceCache.load(uri);
        PooledBitmapResource result;
        // When no drawable is loaded there is no result, so null is returned without touching the
        // pool.
        if (cache == null) {
            result = null;
        } else {
            // The loaded resource must be a DrawableResource, or the cast throws.
            Drawable drawable = (Drawable) ((DrawableResource) cache).get();
            result = DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
        }
        return result;
    }

    @Override
    public boolean canHandle(final Object source,
                             @NotNull final Options options) {
        return "android.resource".equals(((Uri) source).getScheme());
    }
}
