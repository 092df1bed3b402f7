/*
 * Error handler that ignores the Throwable's contents. If a view is attached, it clears the
 * grouped attendance display by passing a count of 0 and a null list, with viewFlag unchanged.
 */
package app.attendance2;

import vl.e_2;

public final class ErrorConsumer implements e_2
{
    public final AttendancePresenter presenter;
    public final boolean viewFlag;
    
    public ErrorConsumer(final AttendancePresenter presenter, final boolean viewFlag) {
        this.presenter = presenter;
        this.viewFlag = viewFlag;
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        final AttendancePresenter presenter = this.presenter;
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            attendanceView.showGroupedAttendance(0, null, this.viewFlag);
        }
    }
}
