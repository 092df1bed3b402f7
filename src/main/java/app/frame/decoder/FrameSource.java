/*
 * Declares a steppable frame sequence that exposes the current bitmap, its size, frame counts and
 * the backing buffer.
 */
package app.frame.decoder;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameSource {
    void clear();
    void advance();
    Bitmap getBitmap();
    int getWidth();
    int getHeight();
    int getFrameCount();
    int getCurrentFrameIndex();
    ByteBuffer getBuffer();
    interface FrameSourceTag {}
}
