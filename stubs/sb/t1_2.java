package sb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ExoPlayer's StreamVolumeManager under its renamed name: a is the context, e the
 * volume-change receiver while one is registered (this stand-in registers none).
 */
public final class t1_2 {
    public final Context a;
    public b_2 e;

    public t1_2(Context context) {
        this.a = context;
    }

    /** The volume-change receiver. */
    public static final class b_2 extends BroadcastReceiver {
        /**
         * Ignores broadcasts, whereas ExoPlayer's receiver rereads the volume and notifies
         * listeners.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
