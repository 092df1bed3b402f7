package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's {@code Player} interface (ExoPlayer is not served by the registry), as
 * the type a {@link com.google.android.exoplayer2.ui.PlayerView} shows; the code calls no member
 * of it through this type.
 */
public interface Player {
}
