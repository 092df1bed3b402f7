package config;

/**
 * Stand-in for a config library's event hook under its renamed name: a handler is given the event
 * object and the manager's callback (app.dispatch.EventDispatcher implements it).
 */
public final class ConfigEvents {
    private ConfigEvents() {
    }

    public interface Handler {
        void dispatch(Object obj, ConfigManager.Callback callback);
    }
}
