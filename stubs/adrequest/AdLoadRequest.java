/*
 * The builder argument is ignored.
 */
package adrequest;

/** Stand-in for the mobile-ads SDK's ad request. */
public final class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    /** Builds a request; the stand-in has no options. */
    public static final class Builder {
    }
}
