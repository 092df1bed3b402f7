package startPage;

/** Stand-in for a task the ExoPlayer player posts to its internal player under its renamed name; it does nothing here. */
public final class PendingSeek implements Runnable {
    public final int kind;
    public final tb.h_2 target;

    public PendingSeek(int kind, tb.h_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
