/*
 * Logs a finished save at debug level; kind only labels the line.
 */
package tasks;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Result of a background save the screen does not wait for (the card order of a board after a
 * drop): it is only logged.
 */
public final class TaskSuccessHandler implements Consumer<Object> {
    public final int kind;

    public TaskSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // The result is joined through its toString, so kind 2 with result true reads "saved (2):
        // true".
        Log.d("TaskSuccessHandler", "saved (" + kind + "): " + result);
    }
}
