package model;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/**
 * Stand-in for Glide's ModelCache under its renamed name, with the members Glide keeps private:
 * cache (a Glide LruCache of 250 entries) maps a pooled ModelKey to the cached value; ModelKey
 * instances are taken from and handed back to KEY_QUEUE.
 */
public class ModelCache<A, B> {
    private static final long DEFAULT_SIZE = 250;

    public final LruCache<ModelKey<A>, B> cache = new LruCache<>(DEFAULT_SIZE);

    /** A model as a cache key; equal when the models are equal. */
    public static final class ModelKey<A> {
        /** Keys handed back after a lookup, reused by get(). Lock it to use it. */
        public static final ArrayDeque<ModelKey<?>> KEY_QUEUE = new ArrayDeque<>(0);

        private A model;

        private ModelKey() {
        }

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> get(A model) {
            ModelKey<A> key;
            synchronized (KEY_QUEUE) {
                key = (ModelKey<A>) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ModelKey && model.equals(((ModelKey<?>) o).model);
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }
}
