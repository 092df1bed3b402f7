package tracing;

import androidx.tracing.Trace;

/** Stand-in for androidx.tracing's Trace under its renamed name; isEnabled() hands on to it. */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
