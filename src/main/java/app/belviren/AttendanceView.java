/*
 * View contract that also reports whether an attendance entry was added.
 */
package app.belviren;

import app.mvp.BaseView;

public interface AttendanceView extends BaseView {
    void showAddedResult(boolean isAdded);
}
