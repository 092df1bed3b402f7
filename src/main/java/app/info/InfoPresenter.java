/*
 * Presenter holding the InfoView that InfoCallback delivers fetched entries to.
 */
package app.info;

import app.mvp.BasePresenter;

public final class InfoPresenter extends BasePresenter<InfoView> {
}
