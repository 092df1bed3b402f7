/*
 * Presenter holding the BelvelixView that SubmitCallback reports submission results to.
 */
package app.belvelix;

import app.mvp.BasePresenter;

public final class BelvelixPresenter extends BasePresenter<BelvelixView> {
}
