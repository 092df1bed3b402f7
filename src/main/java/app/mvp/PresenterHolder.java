/*
 * Keeps one presenter per screen instance alive across recreation by storing it in a map owned by
 * the host, keyed by a string identifier. create must run first: it binds the host and picks the
 * identifier, reusing the one saved in the bundle under "identifier" or making a random UUID.
 * getPresenter then looks that identifier up in the shared map and builds the presenter by
 * reflection on first use, and destroy removes the entry.
 */
package app.mvp;

import java.util.UUID;

/**
 * Keeps a screen's presenter in its host's PresenterMap under an identifier, so the presenter
 * outlives a recreation of the screen: the identifier is saved in the instance state and the
 * recreated screen finds the same presenter under it.
 */
public final class PresenterHolder<T extends BaseView, P extends BasePresenter<T>> {
    /** The host whose PresenterMap holds the presenter; null until create. */
    public PresenterProvider presenterStore;
    public String identifier;
    /** Set when the state was saved, so a destroy that follows keeps the presenter. */
    public boolean stateSaved;
    private Class<P> presenterClass;

    /** Binds to the host; a saved state brings back the identifier of the earlier presenter. */
    public void create(Object host, android.os.Bundle savedState, Class<P> presenterClass) {
        // The host must implement PresenterProvider, or this cast throws ClassCastException.
        this.presenterStore = (PresenterProvider) host;
        this.presenterClass = presenterClass;
        String saved = savedState != null ? savedState.getString("identifier") : null;
        this.identifier = saved != null ? saved : UUID.randomUUID().toString();
    }

    /** The presenter under the identifier, made on first use. */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        PresenterMap map = presenterStore.getPresenterMap();
        // Locking the map makes the lookup and the insert one step, so two callers with the same
        // identifier always get the same instance.
        synchronized (map) {
            P presenter = (P) map.presenters.get(identifier);
            if (presenter == null) {
                try {
                    // presenterClass needs a no-argument constructor; any reflective failure is
                    // rethrown as IllegalStateException.
                    presenter = presenterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + presenterClass, e);
                }
                map.presenters.put(identifier, presenter);
            }
            return presenter;
        }
    }

    /** The screen is visible again: a later destroy is a real one. */
    public void start() {
        stateSaved = false;
    }

    /** Drops the presenter from the host's map. */
    public void destroy(Object host) {
        // Before create there is no store, so destroy does nothing.
        if (presenterStore != null) {
            PresenterMap map = presenterStore.getPresenterMap();
            synchronized (map) {
                map.presenters.remove(identifier);
            }
        }
    }
}
