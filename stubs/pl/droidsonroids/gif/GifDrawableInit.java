package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's {@code GifDrawableInit}, the base of its drawable builder
 * (the real one decodes through native code). Field {@code a} is the source, {@code a()} is
 * {@code build()}: it decodes the first frame of the source into a still {@link GifDrawable}.
 */
public abstract class GifDrawableInit {
    /** The source to build from (the library's {@code mInputSource}). */
    public InputSource a;

    /**
     * Builds the drawable from the source.
     *
     * @throws IOException when no source is set, it cannot be read, or it holds no decodable image
     */
    public GifDrawable a() throws IOException {
        if (a == null) {
            throw new NullPointerException("Source is not set");
        }
        Bitmap firstFrame;
        try (InputStream stream = a.open()) {
            // Decodes only a still first frame with BitmapFactory, whereas android-gif-drawable
            // decodes every frame natively into an animated drawable.
            firstFrame = BitmapFactory.decodeStream(stream);
        }
        if (firstFrame == null) {
            throw new IOException("Source holds no decodable image");
        }
        return new GifDrawable(firstFrame);
    }
}
