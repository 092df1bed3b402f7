package app.analytics;

import android.util.Log;

/**
 * Stand-in for the measurement SDK's logger (Firebase Analytics' zzeh) under the name the app
 * uses: error and verbose channels writing to the Android log under the "FA" tag.
 */
public class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /** One log level. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        /** Logs the message followed by the value, as "message: value". */
        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        /** Logs the message with the cause's stack trace. */
        public void logWithCause(Throwable cause, String message) {
            Log.println(priority, "FA", message + "\n" + Log.getStackTraceString(cause));
        }
    }
}
