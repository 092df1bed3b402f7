/*
 * Forwards connection-state changes from a StateMonitor to the owner's handler, so each change is
 * handled on that handler's thread rather than on the caller's.
 */
package api.gac;

import android.os.Handler;
import android.os.Message;

public final class ConnectionStateListener implements StateMonitor.ConnectionStateObserver {
    public final GacOwner owner;

    public ConnectionStateListener(GacOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean state) {
        Handler handler = this.owner.handler;
        // Message what 1 carries the boxed boolean state as obj.
        Message msg = handler.obtainMessage(1, state);
        handler.sendMessage(msg);
    }
}
