package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Adds a JSON content type to every outgoing request and forwards it with the original method and
 * body.
 */
public final class HeaderInterceptor implements Interceptor {
  @Override
  public final Response intercept(final RealInterceptorChain chain) {
    final Request request = chain.request;
    final Request.Builder builder = new Request.Builder(request);
    builder.b("Content-Type", "application/json");
    builder.method(request.method, request.body);
    return chain.proceed(builder.build());
  }
}
