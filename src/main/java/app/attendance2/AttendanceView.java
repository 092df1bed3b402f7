/*
 * Screen contract for the attendance presenter and its callbacks. Each method receives the result
 * of one kind of request, such as the grouped list with its open sign-in count and view flag.
 */
package app.attendance2;

import app.mvp.BaseView;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface AttendanceView extends BaseView
{
    void onAttendanceUpdated(final boolean p0);
    
    void onNonAttendanceRecorded();
    
    void onRevertSuccess();
    
    void showAttendanceList(final List<ReportEntity> p0);
    
    void showAttendanceResult(final BaseEntity p0);
    
    void showGroupedAttendance(final int p0, final List<ReportEntity> p1, final boolean p2);
    
    void showRecordedResult(final boolean p0);
}
