package com.journeyapps.barcodescanner;

import android.app.Activity;

/**
 * Stand-in for zxing-android-embedded's CaptureManager under its renamed name, with the members
 * its result callback reads: the activity (a), whether the barcode image is kept (d), and a() that
 * closes the scanner.
 */
public class a_2 {
    public final Activity a;
    public boolean d;

    public a_2(Activity activity) {
        this.a = activity;
    }

    /** Closes the scanning activity. */
    public void a() {
        a.finish();
    }
}
