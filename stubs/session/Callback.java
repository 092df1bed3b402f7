package session;

/** Stand-in for a library callback under the name the app uses: onResult gets the result (null when there is none). */
public interface Callback {
    void onResult(Object result);
}
