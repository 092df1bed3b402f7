package app.player;

import app.ads.AdPlaybackInfo;

/** Stand-in for ExoPlayer's Timeline under the name the app uses: only its Period (PeriodInfo). */
public abstract class MediaTimeline {

    /** One period of a timeline: its ids, window, duration and position (us), ads and placeholder flag. */
    public static final class PeriodInfo implements BundleStorable {
        /**
         * Periods compare by identity here, while ExoPlayer's Timeline.Period overrides equals and
         * hashCode to compare these fields.
         */
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public AdPlaybackInfo adPlaybackState = AdPlaybackInfo.EMPTY;
        public boolean isPlaceholder;

        public PeriodInfo() {
        }

        /** Sets every field at once, as Timeline.Period.set does; returns this period. */
        public PeriodInfo set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                AdPlaybackInfo adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }
}
