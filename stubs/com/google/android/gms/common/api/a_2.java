package com.google.android.gms.common.api;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stand-in for Play services' Api (com.google.android.gms.common.api.Api) under its renamed name:
 * c the API's name, b the key its client is stored under.
 */
public final class a_2<O> {
    public final String c;
    public final b_2<?> b;

    /**
     * A null key is accepted here, while Play services' Api constructor rejects a null ClientKey.
     */
    public a_2(String name, b_2<?> key) {
        this.c = name;
        this.b = key;
    }

    /** Stand-in for Api.AbstractClientBuilder: builds a client T from options O. */
    public abstract static class a_3<T, O> {
    }

    /** Stand-in for Api.ClientKey: the key a client of type C is stored under. */
    public static final class b_2<C> {
    }

    /** Stand-in for Api.Client: k dumps its state, d disconnects it giving the reason. */
    public interface e_2 {
        void k(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        void d(String reason);
    }
}
