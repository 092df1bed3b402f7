/*
 * Adapts a decoder that produces bitmaps into one that produces BitmapDrawables. The wrapped
 * decoder does all the decoding, and a successful bitmap result is wrapped together with the
 * Resources so a drawable can be made from it. canHandle defers entirely to the wrapped decoder.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import load.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class BitmapDrawableDecoder<DataType> implements ModelLoader<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ModelLoader<DataType, Bitmap> decoder;

    public BitmapDrawableDecoder(final Resources resources,
                                 final ModelLoader<DataType, Bitmap> decoder) {
        this.resources = resources;
        this.decoder = decoder;
    }


    @Override
    public Resource<BitmapDrawable> decode(final DataType dataType,
                                           final int width,
                                           final int height,
                                           final Options options) throws IOException {
        final Resource<Bitmap> decode = decoder.decode(dataType, width, height, options);
        // A null from the wrapped decoder passes through as null; otherwise the bitmap resource is
        // paired with resources.
        return (decode != null) ? LazyBitmapDrawableResource.obtain(resources, decode) : null;
    }

    @Override
    public boolean canHandle(final DataType dataType,
                             final Options options) throws IOException {
        return decoder.canHandle(dataType, options);
    }
}
