/*
 * View contract for the add-meeting screen, adding a progress toggle to BaseView.
 */
package app.welrevan;

import app.mvp.BaseView;

public interface AddWelreVanView extends BaseView {
   void showProgress(boolean show);
}
