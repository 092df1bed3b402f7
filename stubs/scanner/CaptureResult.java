package scanner;

import com.google.zxing.Result;

/**
 * Stand-in for zxing-android-embedded's BarcodeResult under the name the capture callback uses:
 * the decoded barcode (zxing's own Result) and the frame it came from (the library keeps its
 * BarcodeResult.sourceData protected).
 */
public final class CaptureResult {
    public final Result decodeResult;
    public final SourceFrame sourceData;

    public CaptureResult(Result decodeResult, SourceFrame sourceData) {
        this.decodeResult = decodeResult;
        this.sourceData = sourceData;
    }
}
