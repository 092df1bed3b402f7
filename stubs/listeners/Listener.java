package listeners;

/** Stand-in for an event bus handler (Firebase's EventHandler) under the name the app uses. */
public interface Listener {
    void onEvent(Event event);
}
