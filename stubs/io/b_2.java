package io;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

/**
 * Stand-in for Retrofit's {@code Call} as ApiService and UserAuthService return it. jo.h_2 adapts
 * each real {@link retrofit2.Call} to it with {@link #of}; every member hands on to that call.
 */
public interface b_2<T> extends Call<T> {

    static <T> b_2<T> of(retrofit2.Call<T> call) {
        return call instanceof b_2 ? (b_2<T>) call : new Of<>(call);
    }

    /** A real call seen as a b_2; callbacks get this wrapper back as their call. */
    final class Of<T> implements b_2<T> {
        private final retrofit2.Call<T> call;

        Of(retrofit2.Call<T> call) {
            this.call = call;
        }

        @Override
        public retrofit2.Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    callback.onResponse(Of.this, response);
                }

                @Override
                public void onFailure(retrofit2.Call<T> c, Throwable t) {
                    callback.onFailure(Of.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public b_2<T> clone() {
            return new Of<>(call.clone());
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
