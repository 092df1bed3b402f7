/*
 * View contract that adds one callback carrying the server's invite result string.
 */
package app.requestaccess;

import app.mvp.BaseView;

public interface RequestAccessView
  extends BaseView {
    void showInviteResult(String str);
}
