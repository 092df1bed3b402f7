/*
 * Stores presenters in a String-keyed HashMap; PresenterEntry pairs one presenter with a keepAlive
 * flag, though nothing in this class reads either.
 */
package app.mvp;

import java.util.HashMap;

public final class PresenterMap {

    public final HashMap<String, BasePresenter<? extends BaseView>> presenters = new HashMap<>();

    public static final class PresenterEntry<T extends BaseView> {
        public final BasePresenter<T> presenter;
        public final boolean keepAlive;

        public PresenterEntry(
            BasePresenter<T> presenter
            , boolean keepAlive)
        {
            this.presenter = presenter;
            this.keepAlive = keepAlive;
        }
    }
}
