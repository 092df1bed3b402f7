/*
 * Rebuilds every outgoing request with a Content-Type header of application/json, replacing any
 * existing value, while keeping the original method and body; BaseApiClient installs it on the
 * shared HTTP client.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class HeaderInterceptor implements Interceptor {
  @Override
  public final Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    final Request.Builder builder = request.newBuilder();
    builder.header("Content-Type", "application/json");
    builder.method(request.method(), request.body());
    return chain.proceed(builder.build());
  }
}
