package io;

/**
 * Retrofit's {@code Callback} under the name some callbacks implement, with its own method names
 * taking {@link Call} and {@link Response}; it is the {@link d_2} callback.
 */
public interface RetrofitCallback<T> extends d_2<T> {
    void onFailure(Call<T> call, Throwable t);

    void onResponse(Call<T> call, Response<T> response);

    @Override
    default void a(Call<T> call, Throwable t) {
        onFailure(call, t);
    }

    @Override
    default void b(Call<T> call, Response<T> response) {
        onResponse(call, response);
    }
}
