package updates;

/**
 * Stand-in for a remote-config library's update listener under its renamed name: told when new
 * values are available. Options is the listener registration's settings, only passed around.
 */
public interface UpdateListener {
    void onUpdate();

    final class Options {
    }
}
