/*
 * Lets the presenter hand a loaded list of child documents to the screen.
 */
package app.childdocument;

import app.mvp.BaseView;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

public interface ChildDocumentView extends BaseView {
    void showDocuments(List<InfoEntity> documents);
}
