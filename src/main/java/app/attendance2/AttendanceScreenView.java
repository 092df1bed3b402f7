/*
 * Extends the base view with one call that toggles the list's pull-to-refresh indicator.
 */
package app.attendance2;

import app.mvp.BaseView;

/**
 * Attendance screen with a pull-to-refresh list; on a failed load its presenter's error callback
 * clears the refresh indicator before hiding the loading state.
 */
public interface AttendanceScreenView extends BaseView {
    void setRefreshing(boolean refreshing);
}
