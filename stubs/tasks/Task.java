package tasks;

/**
 * Stand-in for a media library's player listener (ExoPlayer's Player.Listener) under its renamed
 * name, with the callbacks the renamed code sends; both do nothing unless overridden.
 */
public interface Task {
    default void onUpdate() {
    }

    default void onRelease() {
    }

    /** Stand-in for the player state handed to the listener events; carries nothing here. */
    final class Details {
    }
}
