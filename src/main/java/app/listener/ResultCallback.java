/*
 * Handles a dispatched result by starting and then finishing the TaskHandle it carries. It also
 * provides two small string helpers.
 */
package app.listener;

import dispatch.EventDispatcher;
import media.Playback;
import task.TaskHandle;

public final class ResultCallback implements EventDispatcher.Handler {
    public ResultCallback(int type, Playback.Position first, Playback.Position second, TaskHandle.Result result) {
    }

    public static String substring(int base, int length, String text, int start) {
        // The end index is base + length, not start + length. For example, base 2, length 3 and
        // start 1 on "abcdefg" gives subSequence(1, 5), which is "bcde".
        return text.subSequence(start, base + length).toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public void onResult(Object obj) {
        TaskHandle handle = (TaskHandle) obj;
        // start is called before finish on the same handle.
        handle.start();
        handle.finish();
    }
}
