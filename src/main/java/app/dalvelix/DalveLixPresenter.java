/*
 * Binds BasePresenter to DalveLixView and adds no members of its own.
 */
package app.dalvelix;

import app.mvp.BasePresenter;

public final class DalveLixPresenter extends BasePresenter<DalveLixView> {
}
