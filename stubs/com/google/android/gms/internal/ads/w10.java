package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the mobile-ads SDK's native ad implementation under its renamed name: a is the ad
 * engine it reads from (y gives the headline).
 */
public final class w10 extends NativeAd {
    public final Engine a;

    public w10(Engine engine) {
        this.a = engine;
    }

    @Override
    public String getHeadline() {
        try {
            return a.y();
        } catch (RemoteException e) {
            u70.e("", e);
            return null;
        }
    }

    /** The ad engine: y gives the headline. */
    public interface Engine {
        String y() throws RemoteException;
    }
}
