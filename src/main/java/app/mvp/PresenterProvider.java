/*
 * Exposes the PresenterMap that an implementing component keeps its presenters in.
 */
package app.mvp;

public interface PresenterProvider {
    PresenterMap getPresenterMap();
}
