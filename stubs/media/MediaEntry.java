package media;

import android.os.Bundle;

/**
 * Stand-in for ExoPlayer's MediaItem under the name the app uses: its id, clipping, playback
 * properties (none here), live settings and metadata. The nested settings read their fields
 * from a Bundle under the indices in base 36, as the library writes them.
 */
public final class MediaEntry implements Bundleable {
    public final String mediaId;
    public final Clipping clipping;
    public final Object playbackProperties;
    public final LiveSettings liveSettings;
    public final Metadata metadata;

    public MediaEntry(String mediaId, Clipping clipping, Object playbackProperties, LiveSettings liveSettings, Metadata metadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.playbackProperties = playbackProperties;
        this.liveSettings = liveSettings;
        this.metadata = metadata;
    }

    static String key(int field) {
        return Integer.toString(field, 36);
    }

    /** Live playback offsets (ms) and speeds; UNSET leaves all to the player. */
    public static final class LiveSettings implements Bundleable {
        static final long TIME_UNSET = Long.MIN_VALUE + 1;
        static final float RATE_UNSET = -Float.MAX_VALUE;

        public static final LiveSettings UNSET = new LiveSettings(TIME_UNSET, TIME_UNSET, TIME_UNSET, RATE_UNSET, RATE_UNSET);
        public static final Bundleable.Creator CREATOR = bundle -> new LiveSettings(
                bundle.getLong(key(0), TIME_UNSET), bundle.getLong(key(1), TIME_UNSET), bundle.getLong(key(2), TIME_UNSET),
                bundle.getFloat(key(3), RATE_UNSET), bundle.getFloat(key(4), RATE_UNSET));

        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveSettings(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** Which part of the media plays (ms); its CREATOR makes a Clipping. */
    public static class ClippingSettings implements Bundleable {
        public static final Bundleable.Creator CREATOR = bundle -> new Clipping(
                bundle.getLong(key(0), 0), bundle.getLong(key(1), Long.MIN_VALUE), bundle.getBoolean(key(2), false),
                bundle.getBoolean(key(3), false), bundle.getBoolean(key(4), false));

        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        public ClippingSettings(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            // No check here that startPositionMs is not negative, while ExoPlayer's clipping
            // builder rejects a negative start.
            this.startPositionMs = startPositionMs;
            this.endPositionMs = endPositionMs;
            this.relativeToLiveWindow = relativeToLiveWindow;
            this.relativeToDefaultPosition = relativeToDefaultPosition;
            this.startsAtKeyFrame = startsAtKeyFrame;
        }
    }

    /** The clipping of one entry; UNSET plays it whole. */
    public static final class Clipping extends ClippingSettings {
        public static final Clipping UNSET = new Clipping(0, Long.MIN_VALUE, false, false, false);

        public Clipping(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            super(startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame);
        }
    }
}
