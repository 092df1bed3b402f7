/*
 * Looks through a child's injury reports for one without a parent signature and sets the view's
 * submit state from what it finds. If an unsigned report exists, it calls setSubmitEnabled(true)
 * and shows an alert whose VisitorAlertListener opens that report. If none is found, the list is
 * null or empty, or the request fails, it calls setSubmitEnabled(false). The activity supplies the
 * alert strings, and the child and parent values are carried into the listener.
 */
package app.attendance;

import android.app.Activity;
import android.content.Context;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

import app.config.UiUtils;

public final class UnsignedReportCallback extends androidx.fragment.app.s_2<List<InjuryEntity>> {
    public final Activity activity;
    public final String childId;
    public final String childName;
    public final String parentId;
    public final VisitorPresenter presenter;

    @Override
    public final void a(io.Call<List<InjuryEntity>> call, Throwable t) {
        xm.i_2.f(call, "call");
        xm.i_2.f(t, "t");
        super.a(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.setSubmitEnabled(false);
        }
    }

    @Override
    public final void b(io.Call<List<InjuryEntity>> call, io.Response<List<InjuryEntity>> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        VisitorPresenter visitorPresenter = this.presenter;
        List<InjuryEntity> list = response.b;
        if (list != null && !list.isEmpty()) {
            // Reports are checked in list order, and the loop stops at the first unsigned one, so
            // later reports are not examined.
            for (InjuryEntity injuryEntity : list) {
                // The first report without a parent signature blocks submitting and offers to open it.
                if (injuryEntity.getParentSignature() == null) {
                    AttendanceView attendanceView = visitorPresenter.view;
                    if (attendanceView != null) {
                        attendanceView.setSubmitEnabled(true);
                    }
                    Context context = this.activity;
                    String message = context.getString(R.string.unsigned_incident_report);
                    xm.i_2.e(message, "act.getString(R.string.unsigned_incident_report)");
                    String ok = context.getString(R.string.ok);
                    xm.i_2.e(ok, "act.getString(R.string.ok)");
                    String cancel = context.getString(R.string.cancel);
                    xm.i_2.e(cancel, "act.getString(R.string.cancel)");
                    Activity activity = this.activity;
                    String childId = this.childId;
                    String childName = this.childName;
                    String parentId = this.parentId;
                    // The alert gets an empty title, OK and Cancel labels and this listener; null
                    // fills the slot after it.
                    UiUtils.showAlertDialog(context, "", message, ok, cancel, new VisitorAlertListener(activity, childId, childName, injuryEntity, parentId), null, false);
                    // Returning here skips the setSubmitEnabled(false) that follows the loop.
                    return;
                }
            }
            AttendanceView attendanceView2 = visitorPresenter.view;
            if (attendanceView2 != null) {
                attendanceView2.setSubmitEnabled(false);
            }
            return;
        }
        // Null or empty list: no alert is shown.
        AttendanceView attendanceView3 = visitorPresenter.view;
        if (attendanceView3 != null) {
            attendanceView3.setSubmitEnabled(false);
        }
    }

    public UnsignedReportCallback(VisitorPresenter visitorPresenter, Activity activity, String childId, String childName, String parentId) {
        this.presenter = visitorPresenter;
        this.activity = activity;
        this.childId = childId;
        this.childName = childName;
        this.parentId = parentId;
    }
}
