package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' GoogleApiClient: the client calls its subclasses answer, a() being
 * whether it is connected.
 */
public abstract class GoogleApiClient {
    public abstract boolean a();

    public abstract void connect();

    public abstract void disconnect();
}
