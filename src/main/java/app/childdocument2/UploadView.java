/*
 * View callback reporting whether the server confirmed the document as added.
 */
package app.childdocument2;

import app.mvp.BaseView;

public interface UploadView extends BaseView {
    void onDocumentAdded(boolean isAdded);
}
