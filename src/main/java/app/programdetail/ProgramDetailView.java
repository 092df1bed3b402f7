/*
 * Extends BaseView with one call that shows a program and one that shows the empty state.
 */
package app.programdetail;

import app.mvp.BaseView;

import au.com.dortelio.entity.ProgramEntity;

public interface ProgramDetailView extends BaseView {
    void showProgram(ProgramEntity program);

    void showEmptyState();
}
