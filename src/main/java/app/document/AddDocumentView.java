/*
 * View contract through which the add-document presenter reports success or failure.
 */
package app.document;

import app.mvp.BaseView;

public interface AddDocumentView extends BaseView {
    void onDocumentAddResult(boolean success);
}
