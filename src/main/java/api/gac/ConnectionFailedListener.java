/*
 * One callback, with the same signature that GacState.onConnectionFailed takes.
 */
package api.gac;

/**
 * Told when connecting an API failed, with the result and whether that API was optional.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ge.b_2 connectionResult, com.google.android.gms.common.api.a_2<?> api, boolean optional);
}
