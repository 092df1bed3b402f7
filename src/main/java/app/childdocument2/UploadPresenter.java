/*
 * Presenter whose view is an UploadView; adds nothing to BasePresenter.
 */
package app.childdocument2;

import app.mvp.BasePresenter;

public final class UploadPresenter extends BasePresenter<UploadView> {
}
