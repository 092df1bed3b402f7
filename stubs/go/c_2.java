package go;

import pl.droidsonroids.gif.GifDrawableInit;

/**
 * Stand-in for android-gif-drawable's {@code pl.droidsonroids.gif.GifDrawableBuilder} under its
 * renamed name: set the source in {@code a}, then {@code a()} builds the drawable.
 */
public final class c_2 extends GifDrawableInit {
}
