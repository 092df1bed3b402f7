/*
 * Base for client-side wrappers of a remote binder. A subclass takes a parcel from obtainParcel,
 * writes its arguments after the token, then passes it with a transaction code to sendTransaction,
 * which owns the parcel from then on.
 */
package oblanex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of a binder interface: obtainParcel starts a call with the interface token,
 * sendTransaction sends it one way and recycles the parcel.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** A failed call (the other side died) is thrown as IllegalStateException. */
    public void sendTransaction(Parcel data, int code) {
        try {
            // FLAG_ONEWAY returns without waiting for the other side, so no reply parcel is passed
            // and an error raised on the receiving end is not seen here.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("Binder call " + code + " to " + descriptor + " failed", e);
        } finally {
            // The parcel is recycled even when the call fails, so callers must not touch it
            // afterwards.
            data.recycle();
        }
    }
}
