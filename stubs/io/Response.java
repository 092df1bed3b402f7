package io;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * Stand-in for Retrofit's {@code Response} as the callbacks read it: the converted body as the
 * fields {@code body} and {@code b} (and {@code body()}); the other members hand on to the real
 * {@link retrofit2.Response}.
 */
public final class Response<T> {
    public final retrofit2.Response<T> response;
    public final T body;
    public final T b;

    public Response(retrofit2.Response<T> response) {
        this.response = response;
        this.body = response.body();
        this.b = this.body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public Headers headers() {
        return response.headers();
    }

    public ResponseBody errorBody() {
        return response.errorBody();
    }

    public okhttp3.Response raw() {
        return response.raw();
    }
}
