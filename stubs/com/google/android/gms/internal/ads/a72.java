package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Stand-in for Tink's EngineFactory under its renamed name (mobile-ads SDK copy): e makes
 * ciphers, handing on to javax.crypto.
 */
public final class a72 {
    public static final a72 e = new a72();

    private a72() {
    }

    public Object a(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
