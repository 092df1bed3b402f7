/*
 * Base class for a service-side binder. It registers itself under the descriptor, so a caller in
 * the same process gets this object back from queryLocalInterface, and it funnels incoming calls
 * into a two-argument onTransact that subclasses override.
 */
package oblanex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of a binder interface: checks the caller's interface token (when it has a
 * descriptor) and hands each call to onTransact(code, data); false means the code is unknown.
 */
public class BinderStub extends Binder implements IInterface {
    public final String descriptor;

    public BinderStub(String descriptor) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses read the arguments from data by code; there is no reply parcel, so no answer goes
     * back to the caller.
     */
    public boolean onTransact(int code, Parcel data) {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system ones such as ping, dump or interface
        // queries, which Binder answers itself without an interface token.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            // Throws SecurityException when the caller wrote a different interface token, so the
            // data is never read as this interface.
            data.enforceInterface(descriptor);
        }
        return onTransact(code, data);
    }
}
