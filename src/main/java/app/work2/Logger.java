/*
 * Logging front end made of an abstract Logger with four level methods, one lazily created shared
 * instance, and a Logcat-backed implementation that drops messages below its configured level.
 * tagWithPrefix builds tags that start with "WM-" and keep at most 20 characters of the given tag.
 */
package app.work2;

import android.util.Log;

public abstract class Logger {

    /**
     * Set lazily by getInstance; because the field is public, code that assigns it first replaces
     * the default logger.
     */
    public static Logger sLogger;

    /**
     * synchronized, so concurrent first calls create only one default logger; its level is
     * Log.DEBUG, so every method except verbose logging passes the level check.
     */
    public static synchronized Logger getInstance() {
        if (sLogger == null) {
            sLogger = new LogcatLogger(Log.DEBUG);
        }
        return sLogger;
    }

    public static String tagWithPrefix(String tag) {
        // Tags of 20 or more characters are cut to their first 20. For example, "WorkerFactory"
        // (13 characters) becomes "WM-WorkerFactory", and a 25-character tag keeps only its first
        // 20; the StringBuilder capacity of 23 fits the prefix plus 20 characters.
        int prefixLength = 20;
        int tagLength = tag.length();
        return new StringBuilder(23)
                .append("WM-")
                .append(tagLength >= prefixLength ? tag.substring(0, prefixLength) : tag)
                .toString();
    }

    public abstract void debug(String tag, String message, Throwable... throwable);

    public abstract void info(String tag, String message, Throwable... throwable);

    public abstract void warning(String tag, String message, Throwable... throwable);

    public abstract void error(String tag, String message, Throwable... throwable);

    public static final class LogcatLogger extends Logger {
        public final int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public final void debug(String tag, String message, Throwable... throwable) {
            // A message is logged when the configured level is at or below this method's level;
            // with level Log.INFO, debug calls are dropped while info, warning and error calls go
            // through.
            if (level <= Log.DEBUG) {
                // Only the first throwable reaches Log; any further ones are ignored.
                if (throwable.length >= 1) {
                    Log.d(tag, message, throwable[0]);
                } else {
                    Log.d(tag, message);
                }
            }
        }

        @Override
        public final void info(String tag, String message, Throwable... throwable) {
            if (level <= Log.INFO) {
                if (throwable.length >= 1) {
                    Log.i(tag, message, throwable[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public final void warning(String tag, String message, Throwable... throwable) {
            if (level <= Log.WARN) {
                if (throwable.length >= 1) {
                    Log.w(tag, message, throwable[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }

        @Override
        public final void error(String tag, String message, Throwable... throwable) {
            if (level <= Log.ERROR) {
                if (throwable.length >= 1) {
                    Log.e(tag, message, throwable[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }
    }
}
