package ec;

/** Stand-in for one of ExoPlayer's default extractors under the name the app uses; it extracts nothing. */
public final class DefaultInterceptor implements xb.Interceptor {
    public DefaultInterceptor() {
    }
}
