package app.glide;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import engine.Resource;
import load.ModelLoader;
import load.Options;
import pool.ArrayPool;
import pool.BitmapPool;
import util.ExceptionCatchingStream;
import util.MarkEnforcingStream;

import org.jetbrains.annotations.NotNull;

/**
 * Decodes a Bitmap from an InputStream through the Downsampler. The stream is buffered with pooled
 * arrays, and read errors are recorded rather than lost.
 */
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
        PooledBufferedInputStream exceptionStream;
        boolean release;

        // A stream that is already buffered is used as is and left for its owner to release. Only
        // a wrapper made here is released here.
        if (inputStream instanceof PooledBufferedInputStream) {
            exceptionStream = (PooledBufferedInputStream) inputStream;
            release = false;
        } else {
            exceptionStream = new PooledBufferedInputStream(inputStream, byteArrayPool);
            release = true;
        }
        // Reuse a pooled exception-catching wrapper when one is available
        final ArrayDeque queue = ExceptionCatchingStream.queue;
        ExceptionCatchingStream obtain;
        // The wrapper queue is shared across threads, so polling is synchronized on it.
        synchronized (queue) {
            obtain = (ExceptionCatchingStream) queue.poll();
        }
        if (obtain == null) {
            obtain = new ExceptionCatchingStream();
        }
        // A reused wrapper still points at its last stream until this line sets it again.
        obtain.wrapped = exceptionStream;
        final MarkEnforcingStream markStream = new MarkEnforcingStream(obtain);
        final DecodeCallback callback = new DecodeCallback(exceptionStream, obtain);
        Resource<Bitmap> bitmap;
        try {
            bitmap = downsampler.decode(new ImageReader.StreamReader(this.downsampler.arrayPool, markStream, this.downsampler.parsers), width, height, options, callback);
        } finally {
            // The finally block returns the wrapper and frees the buffer even when decoding
            // throws.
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
        // Any stream is accepted; bad data only fails during decode.
        return true;
    }

    public static final class DecodeCallback implements Downsampler.DecodeCallbacks {
        public final PooledBufferedInputStream stream;
        public final ExceptionCatchingStream pool;

        @Override
        public void onDecodeFinished() {
            final PooledBufferedInputStream bufferedStream = stream;
            // The mark limit is raised to the whole buffer under the stream's own lock.
            synchronized (bufferedStream) {
                bufferedStream.markLimit = bufferedStream.buffer.length;
            }
        }

        @Override
        public void onBitmapReady(final Bitmap bitmap,
                                  final BitmapPool bitmapPool) throws IOException {
            // Read errors are held by the wrapper instead of thrown. A held error fails the decode
            // here, after any decoded bitmap goes back to the pool for reuse.
            final IOException exception = pool.exception;
            if (exception == null) {
                return;
            }
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw exception;
        }

        public DecodeCallback(final PooledBufferedInputStream stream,
                              final ExceptionCatchingStream pool) {
            this.stream = stream;
            this.pool = pool;
        }
    }
}
