package scanner;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in, under its renamed name, for zxing-android-embedded's
 * {@code com.google.zxing.integration.android.IntentIntegrator} as the code uses it: the code builds
 * the scan intent itself from these fields (which the library keeps private). The request code and
 * the code types are the library's ({@code IntentIntegrator.REQUEST_CODE} and
 * {@code PRODUCT_CODE_TYPES}).
 */
public final class ScanIntentBuilder {
    /** The library's product code types (UPC-A, UPC-E, EAN-8, EAN-13, RSS-14). */
    public static final List<String> codeTypes =
            Collections.unmodifiableList(Arrays.asList("UPC_A", "UPC_E", "EAN_8", "EAN_13", "RSS_14"));

    public final Activity activity;
    /** Extras put on the scan intent. */
    public final HashMap<String, Object> moreExtras = new HashMap<>();
    /** The scanning screen; null until set. */
    public Class<?> captureActivity;
    public int requestCode = 0x0000c0de;

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }
}
