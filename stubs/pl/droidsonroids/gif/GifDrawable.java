package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

import go.NavigationAction;

/**
 * Stand-in for android-gif-drawable's {@code GifDrawable}, whose animation runs in native code.
 * This one draws the GIF's first frame as a still picture and plays no frames: like the real one
 * it starts playing as soon as it is built, and its animation ends at once, so right after the
 * current main-thread work each listener in {@code J} is told once for every loop of the loop
 * count (once when the count is 0, the library's "loop forever").
 */
public class GifDrawable extends Drawable {
    /** Animation listeners (the library's {@code mListeners}), told on the main thread. */
    public final ConcurrentLinkedQueue<NavigationAction> J = new ConcurrentLinkedQueue<>();

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopCount;

    GifDrawable(Bitmap frame) {
        this.frame = frame;
        new Handler(Looper.getMainLooper()).post(this::finishAnimation);
    }

    /** {@code setLoopCount}: how many times the animation plays; 0 means forever. */
    public void a(int loopCount) {
        if (loopCount < 0 || loopCount > 0xFFFF) {
            throw new IllegalArgumentException("Loop count of range <0, 65535>");
        }
        this.loopCount = loopCount;
    }

    private void finishAnimation() {
        int loops = Math.max(loopCount, 1);
        for (int loop = 0; loop < loops; loop++) {
            for (NavigationAction listener : J) {
                listener.navigate();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The same first frame is drawn on every call, whereas the library draws whichever frame
        // its native decoder has reached.
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return frame.hasAlpha() || paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
