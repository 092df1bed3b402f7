/*
 * Decodes an InputStream into a Bitmap through Glide's Downsampler, layering the stream as
 * buffered, then exception-recording, then mark-enforcing before decoding. DecodeCallback shares
 * the buffered and exception-recording streams with the Downsampler. It fixes the mark limit once
 * the bounds are read and, when decoding ends, turns a recorded read error into a thrown
 * IOException. The exception wrapper, and the buffered stream if it was created here, are released
 * after decoding whether or not it throws.
 */
package app.glide;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.engine.Resource;
import load.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import org.jetbrains.annotations.NotNull;

public final class StreamBitmapDecoder implements ModelLoader<InputStream, Bitmap> {
    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(final Downsampler downsampler,
                               final ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NotNull final InputStream inputStream,
                                   final int width,
                                   final int height,
                                   @NotNull final Options options) throws IOException {
        RecyclableBufferedInputStream exceptionStream;
        boolean release;

        // A stream that is already buffered is used directly and left for the caller to release;
        // any other stream is wrapped with a buffer from the byte-array pool, and this method must
        // release that wrapper.
        if (inputStream instanceof RecyclableBufferedInputStream) {
            exceptionStream = (RecyclableBufferedInputStream) inputStream;
            release = false;
        } else {
            exceptionStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            release = true;
        }
        // Reuse a pooled exception-catching wrapper when one is available; obtain points it at the
        // buffered stream.
        ExceptionCatchingInputStream obtain = ExceptionCatchingInputStream.obtain(exceptionStream);
        final MarkEnforcingInputStream markStream = new MarkEnforcingInputStream(obtain);
        final DecodeCallback callback = new DecodeCallback(exceptionStream, obtain);
        Resource<Bitmap> bitmap;
        try {
            bitmap = downsampler.decode(markStream, width, height, options, callback);
        } finally {
            // Runs even when decoding throws, releasing the exception wrapper and, only if it was
            // created here, the buffered stream.
            obtain.release();
            if (release) {
                exceptionStream.release();
            }
        }
        return bitmap;
    }

    @Override
    public boolean canHandle(@NotNull final InputStream inputStream,
                             @NotNull final Options options) {
        // Every stream is accepted without looking at its contents.
        return true;
    }

    public static final class DecodeCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionCatchingInputStream pool;

        @Override
        public void onObtainBounds() {
            final RecyclableBufferedInputStream bufferedStream = stream;
            // Fixes the buffered stream's mark limit once the bounds pass is done, before the full
            // decode reads on.
            bufferedStream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(final BitmapPool bitmapPool,
                                     final Bitmap bitmap) throws IOException {
            // The exception-catching stream records read errors instead of throwing them, so the
            // decode can end with a partial bitmap; any recorded error is checked here.
            final IOException exception = pool.getException();
            if (exception == null) {
                return;
            }
            // The unusable bitmap goes back to the pool before the error is rethrown; with no
            // error the bitmap is kept.
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw exception;
        }

        public DecodeCallback(final RecyclableBufferedInputStream stream,
                              final ExceptionCatchingInputStream pool) {
            this.stream = stream;
            this.pool = pool;
        }
    }
}
