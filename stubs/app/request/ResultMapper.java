package app.request;

/** Stand-in for a library callback that maps a request scope to a result, under the name the app uses. */
public interface ResultMapper {
    Object map(RequestContext requestContext);
}
