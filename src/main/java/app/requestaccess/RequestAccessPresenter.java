/*
 * Binds a RequestAccessView to the base presenter and adds no behavior of its own.
 */
package app.requestaccess;

import app.mvp.BasePresenter;

public final class RequestAccessPresenter
  extends BasePresenter<RequestAccessView> {}
