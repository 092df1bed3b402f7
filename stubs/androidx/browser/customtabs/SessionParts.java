/*
 * Each method returns one session getter's result unchanged.
 */
package androidx.browser.customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IBinder;

/**
 * Stand-in helper for the custom-tabs stand-ins in session/: reads the parts of a real
 * {@link CustomTabsSession} that its own package keeps to itself.
 */
public final class SessionParts {
    private SessionParts() {
    }

    public static ComponentName componentName(CustomTabsSession session) {
        return session.getComponentName();
    }

    public static IBinder binder(CustomTabsSession session) {
        return session.getBinder();
    }

    public static PendingIntent id(CustomTabsSession session) {
        return session.getId();
    }
}
