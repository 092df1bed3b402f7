package com.google.firebase.storage;

import java.util.HashMap;

import mi.g_2;

/** Stand-in for Firebase Storage's StorageMetadata and its Builder (custom metadata only). */
public class StorageMetadata extends g_2 {

    /**
     * Unlike Firebase Storage's builder, this one offers no content type, cache control or other
     * standard fields.
     */
    public static final class Builder {
        private final HashMap<String, String> custom = new HashMap<>();

        public Builder setCustomMetadata(String key, String value) {
            custom.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            StorageMetadata metadata = new StorageMetadata();
            metadata.f = g_2.b_2.b(new HashMap<>(custom));
            return metadata;
        }
    }
}
