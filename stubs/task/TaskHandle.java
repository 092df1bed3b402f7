package task;

/**
 * Stand-in for ExoPlayer's Player.Listener under its renamed name: the two position-discontinuity
 * callbacks (start, finish) that a discontinuity event runs in turn; Result is the reason given.
 */
public interface TaskHandle {
    default void start() {
    }

    default void finish() {
    }

    /** The reason of a position discontinuity. */
    class Result {
    }
}
