package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Stand-in for Glide's BitmapResource under its renamed name: a bitmap that goes back to its pool
 * when recycled. Everything is Glide's.
 */
public class PooledBitmapResource extends BitmapResource {
    public PooledBitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }
}
