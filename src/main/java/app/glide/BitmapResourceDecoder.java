/*
 * Passes an already decoded Bitmap through as a Glide Resource without scaling: the requested
 * width, height and options are ignored, and canHandle accepts every bitmap.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import load.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Util;

import org.jetbrains.annotations.NotNull;

public final class BitmapResourceDecoder implements ModelLoader<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(@NotNull final Bitmap bitmap,
                                   final int width,
                                   final int height,
                                   @NotNull final Options options) {
        return (Resource<Bitmap>) new BitmapResource(bitmap);
    }

    @Override
    public boolean canHandle(@NotNull final Bitmap bitmap,
                             @NotNull final Options options) {
        return true;
    }

    /**
     * Holds the bitmap as it is; its size is measured from the bitmap, and recycle does nothing,
     * so releasing the resource neither pools nor recycles the bitmap.
     */
    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getSize() {
            // Byte size comes from Glide's utility, e.g. a freshly created 100x100 ARGB_8888
            // bitmap reports 100*100*4 = 40000 bytes.
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }
    }
}
