/*
 * Screen contract for the children-attendance screen. It receives the user list, pages of reports
 * with a flag for appending versus replacing, and the outcome of a signature save.
 */
package app.syralin;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

public interface ChildrenAttendancesView extends BaseView {
    void showUsers(List<UserEntity> users);
    void showReports(List<ReportEntity> reports, boolean isLoadMore);
    void onSignatureSaved(boolean success);
}
