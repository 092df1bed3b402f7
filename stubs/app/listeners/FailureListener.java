package app.listeners;

/** Stand-in for Play services' OnFailureListener under the name the app uses. */
public interface FailureListener {
    void onFailure(Exception exception);
}
