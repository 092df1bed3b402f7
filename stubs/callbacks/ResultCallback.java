package callbacks;

/** Stand-in for a media library's events listener under the name the app uses: onResult gets one iteration's events. */
public interface ResultCallback {
    void onResult(Object result);
}
