package crash;

/**
 * Stand-in for Crashlytics' native crash component under its renamed name; the app only stores
 * one once it becomes available.
 */
public interface NativeComponent {
}
