package codec;

/**
 * Stand-in for ExoPlayer's AsynchronousMediaCodecCallback under its renamed name, with the flush
 * bookkeeping its flush task uses.
 */
public class MediaCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException error;

    /** Drops the queued codec events. */
    public void flush() {
    }

    public void setError(IllegalStateException error) {
        this.error = error;
    }
}
