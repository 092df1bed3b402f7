/*
 * Screen contract told whether a message post or edit succeeded.
 */
package app.dialog;

import app.mvp.BaseView;

public interface PostMessageView extends BaseView {
    void showPostResult(String str, boolean z);
}
