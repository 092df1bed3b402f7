/*
 * Callbacks a checklist screen implements to show lists or an empty state, learn whether a
 * submitted report was a sign-off, and open one checklist.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;

import app.mvp.BaseView;

import java.util.List;

public interface ChecklistView extends BaseView {
    void showChecklists(List<ChecklistEntity> list);

    void showNoData();

    void onReportSubmitted(boolean signOff);

    void openChecklist(ChecklistEntity checklistEntity);
}
