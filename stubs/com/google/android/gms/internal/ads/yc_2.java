package com.google.android.gms.internal.ads;

/**
 * Stand-in for a mobile-ads SDK internal under its renamed name: a video format (ExoPlayer's
 * Format, as the SDK bundles it): N frame rate, D bit rate, L width, M height, G container MIME
 * type, H sample MIME type, E codecs.
 */
public class yc_2 {
    public float N;
    public int D;
    public int L;
    public int M;
    public String G;
    public String H;
    public String E;
}
