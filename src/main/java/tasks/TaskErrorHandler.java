/*
 * Logs a failed save at warning level and swallows it; kind only labels the log line.
 */
package tasks;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Failure of a background save the screen does not wait for (the card order of a board after a
 * drop): it is only logged, the board keeps the order on screen.
 */
public final class TaskErrorHandler implements Consumer<Throwable> {
    public final int kind;

    public TaskErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // For kind 2 the line reads "save failed (2)", followed by the throwable's stack trace.
        Log.w("TaskErrorHandler", "save failed (" + kind + ")", error);
    }
}
