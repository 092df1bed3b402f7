/*
 * Binds the application to a remote service. On connect it stores the binder as the application's
 * session handle, asks the service to warm up, and then opens a new session and keeps it as the
 * session manager. On disconnect it clears only the handle, and the session manager keeps its last
 * value.
 */
package app.resources2;

import android.content.ComponentName;
import android.os.RemoteException;

import au.com.dortelio.MyApplication;

import kotlin.jvm.internal.Intrinsics;

import u.ServiceConnectionBase;
import session.SessionHandle;

public final class AppServiceConnection extends ServiceConnectionBase {

    public final MyApplication application;

    public AppServiceConnection(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, ServiceConnectionBase.RemoteBinder remoteBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        MyApplication myApplication = this.application;
        myApplication.sessionHandle = remoteBinder;
        // A failed warmup is swallowed, so the session is still created from the stored handle.
        try {
            remoteBinder.service.warmup(0L);
        } catch (RemoteException e) {
            // ignored
        }
        // This reads back the field assigned above, and checkNotNull throws if it is null.
        SessionHandle sessionHandle = myApplication.sessionHandle;
        Intrinsics.checkNotNull(sessionHandle);
        myApplication.sessionManager = sessionHandle.newSession();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.application.sessionHandle = null;
    }
}
