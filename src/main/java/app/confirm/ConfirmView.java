/*
 * View contract that adds one callback carrying a confirmation's success flag.
 */
package app.confirm;

import app.mvp.BaseView;

public interface ConfirmView
  extends BaseView {
    void onConfirmed(boolean success);
}
