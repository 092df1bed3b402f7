/*
 * Three callbacks a component receives as its owner starts, stops and is destroyed.
 */
package app.lifecycle;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
