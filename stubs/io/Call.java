package io;

/**
 * Stand-in for Retrofit's {@code Call} under the name the response callbacks use: a real
 * {@link retrofit2.Call}, with {@code x} as {@code enqueue}. The calls themselves are made by
 * Retrofit and wrapped by {@link b_2#of}.
 */
public interface Call<T> extends retrofit2.Call<T> {
    /** {@code enqueue} under its renamed name. */
    default void x(retrofit2.Callback<T> callback) {
        enqueue(callback);
    }
}
