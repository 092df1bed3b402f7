package stats;

/** Stand-in for ExoPlayer's DecoderCounters under the name the app uses: counts of a decoder's work. */
public final class Counters {
    /**
     * Only three of DecoderCounters' many counts.
     */
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
