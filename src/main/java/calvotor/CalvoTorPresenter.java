/*
 * Presenter for the sleep-check fragment; all behaviour inherited from BasePresenter.
 */
package calvotor;

import app.mvp.BasePresenter;

public final class CalvoTorPresenter extends BasePresenter<CalvoTorView> {
}
