package io;

/**
 * Stand-in for Retrofit's {@code Callback} under its renamed name: {@code a} is
 * {@code onFailure}, {@code b} is {@code onResponse}, both given the call as an {@link Call} and
 * the response as a {@link Response}. It is a real {@link retrofit2.Callback}.
 */
public interface d_2<T> extends retrofit2.Callback<T> {
    void a(Call<T> call, Throwable t);

    void b(Call<T> call, Response<T> response);

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        a(b_2.of(call), t);
    }

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        b(b_2.of(call), new Response<>(response));
    }
}
