/*
 * Presenter for ListView with no members of its own; PresenterAction and PresenterCallback update
 * its view.
 */
package app.presenter;

import app.mvp.BasePresenter;

public final class ListPresenter extends BasePresenter<ListView> {
}
