package app.analytics;

/**
 * Stand-in for the measurement SDK's component state (Firebase Analytics' scheduler, zzfo) under
 * the name the app uses; release ends the component's use of it (nothing is held here).
 */
public class AppState {
    public boolean released;

    public void release() {
        released = true;
    }
}
