/*
 * View contract through which SubmitCallback reports whether a record submission succeeded.
 */
package app.belvelix;

import app.mvp.BaseView;

public interface BelvelixView extends BaseView {
    void showUploadResult(boolean success);
}
