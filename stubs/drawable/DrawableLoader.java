package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

/**
 * Stand-in for Glide's ResourceDrawableDecoder under its renamed name: load() hands on to its
 * decode(), giving the drawable an android.resource URI names, or null.
 */
public final class DrawableLoader {
    private final ResourceDrawableDecoder decoder;

    public DrawableLoader(Context context) {
        this.decoder = new ResourceDrawableDecoder(context);
    }

    public Resource<Drawable> load(Uri uri) {
        // Glide's decoder ignores the size.
        return decoder.decode(uri, 0, 0, new Options());
    }
}
