package app.ads;

import app.player.BundleStorable;

/**
 * Stand-in for ExoPlayer's AdPlaybackState under the name the app uses. Ads load none here
 * (see stubs/README), so every state read back from a Bundle is EMPTY.
 */
public final class AdPlaybackInfo implements BundleStorable {
    public static final AdPlaybackInfo EMPTY = new AdPlaybackInfo();
    /**
     * Ignores the Bundle, unlike ExoPlayer's AdPlaybackState.CREATOR, which rebuilds the stored ad
     * groups.
     */
    public static final BundleStorable.Factory FACTORY = bundle -> EMPTY;

    private AdPlaybackInfo() {
    }
}
