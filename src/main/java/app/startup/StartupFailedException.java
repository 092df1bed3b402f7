/*
 * Unchecked error for startup failures, wrapping the cause or carrying a null-context message.
 */
package app.startup;

public final class StartupFailedException extends RuntimeException {
    public StartupFailedException(Throwable cause) {
        super(cause);
    }

    public StartupFailedException() {
        super("Context cannot be null");
    }
}
