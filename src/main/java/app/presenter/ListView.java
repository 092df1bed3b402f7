/*
 * View contract for ListPresenter that adds nothing beyond BaseView.
 */
package app.presenter;

import app.mvp.BaseView;

public interface ListView extends BaseView {
}
