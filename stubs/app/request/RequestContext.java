package app.request;

/** Stand-in for the request scope a ResultMapper maps from, under the name the app uses; the app reads none of its members. */
public final class RequestContext {
    public RequestContext() {
    }
}
