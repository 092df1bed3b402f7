/*
 * Loading and message operations that every view contract here inherits.
 */
package app.mvp;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void showMessageRes(int msg);
}
