package extractor;

/**
 * Stand-in for ExoPlayer's SeekMap under its renamed name: the duration of a stream and whether it
 * can be seeked; Unseekable is a map of a stream that cannot.
 */
public interface SeekTable {
    /**
     * ExoPlayer's SeekMap also has getSeekPoints; this stub offers no seek points at all.
     */
    long durationUs();

    boolean isSeekable();

    final class Unseekable implements SeekTable {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long durationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
