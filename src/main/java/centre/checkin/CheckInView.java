/*
 * Display hooks the check-in callbacks call with each request's result.
 */
package centre.checkin;

import app.mvp.BaseView;

public interface CheckInView extends BaseView {
    void showCheckedIn(boolean z, boolean z2);

    void showCommentsAdded(boolean z);

    void showOnDuty(boolean z);
}
