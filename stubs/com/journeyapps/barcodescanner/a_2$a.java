package com.journeyapps.barcodescanner;

/**
 * Stand-in for the barcode callback inner class of zxing-android-embedded's CaptureManager
 * (renamed a_2$a): it knows its capture manager.
 */
public class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 manager) {
        this.this$0 = manager;
    }
}
