package session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IInterface;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.customtabs.SessionParts;

/**
 * Stand-in for the custom-tabs session (androidx.browser's CustomTabsSession) under its renamed
 * field names: c the browser's service component, b the session's callback binder, d the session
 * id. Built from a real session.
 */
public final class Session {
    public final ComponentName c;
    public final IInterface b;
    public final PendingIntent d;

    public Session(CustomTabsSession session) {
        this.c = SessionParts.componentName(session);
        this.b = () -> SessionParts.binder(session);
        this.d = SessionParts.id(session);
    }
}
