package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.locks.Lock;

/**
 * Stand-in for Glide's DrawableToBitmapConverter, which Glide 4.12 keeps package-private: turns a
 * drawable into a bitmap resource. A BitmapDrawable's own bitmap is used as is and never goes to
 * the pool; any other non-animated drawable is drawn into a pooled bitmap of the given size (or
 * its own size for Target.SIZE_ORIGINAL). Animated drawables and unknown sizes give null.
 */
public final class DrawableToBitmapConverter {
    private static final String TAG = "DrawableToBitmap";

    /** A pool that keeps nothing, for bitmaps that belong to someone else. */
    private static final BitmapPool NO_RECYCLE_BITMAP_POOL = new BitmapPoolAdapter() {
        @Override
        public void put(Bitmap bitmap) {
        }
    };

    private DrawableToBitmapConverter() {
    }

    public static PooledBitmapResource convert(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        Bitmap result = null;
        boolean ownsBitmap = false;
        if (current instanceof BitmapDrawable) {
            result = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            result = drawToBitmap(bitmapPool, current, width, height);
            ownsBitmap = true;
        }
        if (result == null) {
            return null;
        }
        return new PooledBitmapResource(result, ownsBitmap ? bitmapPool : NO_RECYCLE_BITMAP_POOL);
    }

    private static Bitmap drawToBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        if (width == Target.SIZE_ORIGINAL && drawable.getIntrinsicWidth() <= 0) {
            // Logs every time, while Glide's converter logs only when Log.isLoggable(TAG,
            // Log.WARN) allows it.
            Log.w(TAG, "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL: the drawable has no intrinsic width");
            return null;
        }
        if (height == Target.SIZE_ORIGINAL && drawable.getIntrinsicHeight() <= 0) {
            Log.w(TAG, "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL: the drawable has no intrinsic height");
            return null;
        }
        int targetWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int targetHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Gives null for a size that is not positive, whereas Glide's converter has no such check
        // and asks the pool for that size anyway.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, targetWidth, targetHeight);
            drawable.draw(canvas);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
