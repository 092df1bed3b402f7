/*
 * Presenter for the dietary screen; it adds nothing to BasePresenter's view handling.
 */
package dietary;

import app.mvp.BasePresenter;

public final class DietaryPresenter extends BasePresenter<DietaryView> {
}
