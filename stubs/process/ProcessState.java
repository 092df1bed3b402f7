package process;

import android.content.Context;

/**
 * Stand-in for the measurement SDK's process-wide context holder under the name the app uses:
 * instance is null until the SDK is set up in this process (never, here).
 */
public final class ProcessState {
    public static volatile ProcessState instance;

    public final Context context;

    public ProcessState(Context context) {
        this.context = context;
    }
}
