/*
 * Presenter for the form-details screen, bound to FormDetailsView, with nothing added to
 * BasePresenter.
 */
package app.formdetails;

import app.mvp.BasePresenter;

public final class FormDetailsPresenter extends BasePresenter<FormDetailsView> {
}
