package listeners;

/** Stand-in for a library listener under its renamed name: told that its event happened. */
public interface EventListener {
    void onEvent();
}
