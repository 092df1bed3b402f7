/*
 * Holds mutable decoding state in public fields: image size, current frame and read position, the
 * decoded frames and an optional color table.
 */
package app.frame.decoder;

import java.util.ArrayList;

public final class DecoderState {
    public int width;
    public int height;
    public int loopCount;
    public boolean transparent;
    public int frameIndex;
    public Frame frame;
    public int blockIndex = 0;
    public int bitOffset = 0;
    public final ArrayList<Frame> frames = new ArrayList<>();
    public int blockSize;
    public int[] colorTable = null;
}
