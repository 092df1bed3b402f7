package pl.droidsonroids.gif;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's {@code InputSource}: where a GIF is read from. The real one
 * opens a native decoder; this one opens a stream for {@link GifDrawableInit} to decode.
 */
public abstract class InputSource {
    InputSource() {
    }

    abstract InputStream open() throws IOException;

    /** A GIF stored as a raw resource. */
    public static final class ResourcesInputSource extends InputSource {
        private final Resources resources;
        private final int resourceId;

        public ResourcesInputSource(Resources resources, int resourceId) {
            this.resources = resources;
            this.resourceId = resourceId;
        }

        @Override
        InputStream open() throws IOException {
            try {
                return resources.openRawResource(resourceId);
            } catch (Resources.NotFoundException e) {
                throw new IOException("No resource " + resourceId, e);
            }
        }
    }
}
