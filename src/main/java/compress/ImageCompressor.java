/*
 * Produces a size-capped JPEG copy of an image given as a File or a Uri. Both entry points lead to
 * compress, which opens the source twice through an Opener: once to read only the dimensions and
 * once to decode. The public maxWidth, maxHeight and quality fields are read on each call. The
 * output is written to the images folder under the cache directory, named by fileName.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks an image to fit within maxWidth by maxHeight (keeping its proportions) and writes it as
 * a JPEG of the given quality to a file in the app's cache folder.
 */
public final class ImageCompressor {

    public float maxWidth = 612.0f;
    public float maxHeight = 816.0f;
    public int quality = 80;

    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public File compressToFile(File source, String fileName) throws IOException {
        return compress(() -> new FileInputStream(source), fileName);
    }

    public File compressToFile(Uri source, String fileName) throws IOException {
        // A Uri with no scheme or with the file scheme is read straight from its path; other
        // schemes go through the ContentResolver, and a null stream from it becomes an
        // IOException.
        if (source.getScheme() == null || "file".equals(source.getScheme())) {
            return compressToFile(new File(source.getPath()), fileName);
        }
        return compress(() -> {
            InputStream in = context.getContentResolver().openInputStream(source);
            if (in == null) throw new IOException("Cannot open " + source);
            return in;
        }, fileName);
    }

    /**
     * Lets compress reopen the same source, because each decoding pass uses up its stream.
     */
    private interface Opener {
        InputStream open() throws IOException;
    }

    private File compress(Opener opener, String fileName) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = opener.open()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + fileName);
        }
        // The scale is capped at 1, so small images are never enlarged; for example, 2448x3264
        // gives min(0.25, 0.25) = 0.25 and a target of 612x816.
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // The sample size doubles while the halved decode still covers the target: for 2448x3264
        // it stops at 4, which decodes straight to 612x816 and skips the rescale below.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = opener.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + fileName);
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // The original is recycled only when a new bitmap came back, so the bitmap kept as the
            // result is never freed.
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }

        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File out = new File(dir, fileName);
        // An existing file of the same name is overwritten, and the bitmap is recycled even if
        // writing fails.
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
