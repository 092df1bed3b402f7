package media;

/**
 * Stand-in for ExoPlayer's Timeline under the name the app uses: only its Window (WindowInfo), which
 * holds one window's item, positions (ms) and flags, with fields saved under their indices in base 36.
 */
public abstract class PlaybackTimeline {

    /** One window of a timeline. */
    public static final class WindowInfo implements BundleStorable {
        public static final Object DEFAULT_UID = new Object();

        public Object uid = DEFAULT_UID;
        public MediaEntry mediaItem;
        public Object manifest;
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public MediaEntry.LiveSettings liveConfiguration;
        public boolean isPlaceholder;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;

        public WindowInfo() {
        }

        /** The Bundle key of a field: its index in base 36. */
        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }

        /** Sets every field at once, as Timeline.Window.set does; returns this window. */
        public WindowInfo set(Object uid, MediaEntry mediaItem, Object manifest, long presentationStartTimeMs,
                long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
                MediaEntry.LiveSettings liveConfiguration, long defaultPositionUs, long durationUs,
                int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            // A null item stays null here, while ExoPlayer's Window.set puts its empty media item
            // in its place and also sets tag and isLive.
            this.mediaItem = mediaItem;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.liveConfiguration = liveConfiguration;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            this.isPlaceholder = false;
            return this;
        }
    }
}
