/*
 * View contract that receives the list of private notes to display.
 */
package app.privatenote2;

import java.util.List;

import au.com.dortelio.entity.ReportEntity;

import app.mvp.BaseView;

public interface PrivateNotesView extends BaseView {
    void showNotes(List<ReportEntity> items);
}
