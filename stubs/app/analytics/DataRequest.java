package app.analytics;

/**
 * Stand-in for the measurement SDK's app-metadata request (Firebase Analytics' zzq) under the
 * name the app uses: what a call to the measurement service is made for.
 */
public final class DataRequest {
    public final boolean allowEmpty;

    public DataRequest(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }
}
