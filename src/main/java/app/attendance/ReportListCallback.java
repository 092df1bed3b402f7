/*
 * Handles the report-list request for one centre, child and date, and on both failure and success
 * ends by opening the report dialog on the presenter's view. Failure passes null reports. Success
 * folds consecutive reports that share an attendance date into one report whose attendances list
 * holds one entry per report. The three identifiers reach the dialog unchanged.
 */
package app.attendance;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

public final class ReportListCallback extends androidx.fragment.app.s_2<List<ReportEntity>> {
    public final String centreId;
    public final String childId;
    public final String date;
    public final VisitorPresenter presenter;

    @Override
    public final void a(io.Call<List<ReportEntity>> call, Throwable t) {
        xm.i_2.f(call, "call");
        xm.i_2.f(t, "t");
        super.a(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.showReportDialog(this.centreId, this.childId, this.date, null);
        }
    }

    @Override
    public final void b(io.Call<List<ReportEntity>> call, io.Response<List<ReportEntity>> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        ArrayList reports = new ArrayList();
        List<ReportEntity> list = response.b;
        if (list != null && !list.isEmpty()) {
            // Groups attendances by date and keeps at most two dates.
            String currentDate = "";
            ReportEntity currentReport = null;
            for (ReportEntity report : list) {
                // Each report becomes one AttendanceEntity carrying its attending flag and its
                // sign-in and sign-out signatures.
                AttendanceEntity attendanceEntity = new AttendanceEntity(report.isAttending(), null, null, null, report.getSignatureIn(), null, null, null, report.getSignatureOut());
                // Only adjacent reports merge. For dates A, A, B, A the result is A with two
                // attendances, then B, and the final A hits the two-group limit.
                if (xm.i_2.a(report.getAttendanceDate(), currentDate)) {
                    if (currentReport != null) {
                        ArrayList<AttendanceEntity> attendances = currentReport.getAttendances();
                        if (attendances != null) {
                            attendances.add(attendanceEntity);
                        }
                    }
                } else if (reports.size() == 2) {
                    AttendanceView attendanceView = this.presenter.view;
                    if (attendanceView != null) {
                        attendanceView.showReportDialog(this.centreId, this.childId, this.date, reports);
                    }
                    return;
                } else {
                    currentDate = report.getAttendanceDate();
                    xm.i_2.c(currentDate);
                    ArrayList<AttendanceEntity> attendances = new ArrayList<>();
                    attendances.add(attendanceEntity);
                    // The first report of each date becomes the group itself, with its attendances
                    // list replaced by the new one.
                    report.setAttendances(attendances);
                    reports.add(report);
                    currentReport = report;
                }
            }
        }
        // Reached for a null or empty list, or when no third date appeared; an empty list still
        // opens the dialog, with an empty reports list rather than null.
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showReportDialog(this.centreId, this.childId, this.date, reports);
        }
    }

    public ReportListCallback(VisitorPresenter visitorPresenter, String centreId, String childId, String date) {
        this.presenter = visitorPresenter;
        this.centreId = centreId;
        this.childId = childId;
        this.date = date;
    }
}
