package u;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import session.SessionHandle;

/**
 * Stand-in for androidx.browser's CustomTabsServiceConnection under its renamed name: the real
 * connection hands the connected client on to {@link #onServiceConnected(ComponentName, RemoteBinder)}.
 */
public abstract class ServiceConnectionBase extends CustomTabsServiceConnection {
    /**
     * This method is final here, whereas in androidx.browser it is the abstract method that
     * subclasses implement.
     */
    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        onServiceConnected(name, new RemoteBinder(client));
    }

    public abstract void onServiceConnected(ComponentName name, RemoteBinder binder);

    /** The connected client. */
    public static final class RemoteBinder extends SessionHandle {
        public RemoteBinder(CustomTabsClient client) {
            super(client);
        }
    }
}
