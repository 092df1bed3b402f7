package com.google.firebase.messaging;

import components.ScopedContainer;

/**
 * Stand-in for Firebase Messaging's component registrar: Firebase Messaging is not part of this
 * build (push goes through OneSignal's stand-in), so its factory gives no instance.
 */
public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(ScopedContainer container) {
        return null;
    }
}
