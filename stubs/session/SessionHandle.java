package session;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Stand-in for the custom-tabs client (androidx.browser's CustomTabsClient) under the name the app
 * uses; hands on to the real client.
 */
public class SessionHandle {
    public final CustomTabsClient client;
    /** The browser service, whose warm-up the app asks for once connected. */
    public final Service service;

    public SessionHandle(CustomTabsClient client) {
        this.client = client;
        this.service = new Service(client);
    }

    /**
     * Binds the custom-tabs service of the given browser package, when that package has one (as
     * on a device, where binding to a package without the service connects nothing).
     */
    public static boolean bind(Context context, String packageName, CustomTabsServiceConnection connection) {
        Intent intent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        return CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }

    public final Session newSession() {
        // No callback is passed, so the browser's navigation events reach nothing, unlike a
        // session made with a CustomTabsCallback through CustomTabsClient.newSession.
        return new Session(client.newSession(null));
    }

    /** The connected browser service. */
    public static final class Service {
        private final CustomTabsClient client;

        Service(CustomTabsClient client) {
            this.client = client;
        }

        public boolean warmup(long flags) throws RemoteException {
            return client.warmup(flags);
        }
    }
}
