package scanner;

import com.journeyapps.barcodescanner.RawImageData;

/**
 * Stand-in for zxing-android-embedded's SourceData under its renamed name: the camera frame a
 * barcode was decoded from (the library's RawImageData), its image format and its rotation in
 * degrees (the library's SourceData keeps these private).
 */
public final class SourceFrame {
    /**
     * SourceData also keeps a crop rectangle with the frame; this stub keeps none.
     */
    public final RawImageData frame;
    public final int imageFormat;
    public final int rotation;

    public SourceFrame(RawImageData frame, int imageFormat, int rotation) {
        this.frame = frame;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }
}
