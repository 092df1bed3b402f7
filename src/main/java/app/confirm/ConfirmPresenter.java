/*
 * Binds a ConfirmView to the base presenter and adds no behavior of its own.
 */
package app.confirm;

import app.mvp.BasePresenter;

public final class ConfirmPresenter
  extends BasePresenter<ConfirmView> {}
