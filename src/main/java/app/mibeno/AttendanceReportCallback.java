/*
 * Turns a report-list response into at most two attendance groups for the view, tagged with the
 * child id, name and date captured at construction. Each ReportEntity in the body becomes an
 * AttendanceEntity. The first report of each new date becomes the group head and collects the
 * attendances of the following reports with the same date. The failure path hands null to the
 * view, while a null or empty body yields an empty list, so the view can tell the two cases apart.
 */
package app.mibeno;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;

import ui.KotlinIntrinsics;

public final class AttendanceReportCallback extends s_2<List<ReportEntity>> {
    public final String $childId;
    public final String $childName;
    public final String $date;
    public final MibeNoPresenter this$0;

    public AttendanceReportCallback(MibeNoPresenter mibeNoPresenter, String string, String string2, String string3) {
        this.this$0 = mibeNoPresenter;
        this.$childId = string;
        this.$childName = string2;
        this.$date = string3;
    }

    @Override // androidx.fragment.app.s_2
    public final void a(Call<List<ReportEntity>> call, Throwable throwable) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(throwable, "t");
        super.a(call, throwable);
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.showAttendances(this.$childId, this.$childName, this.$date, null);
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void b(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // Holds the group heads; it stays empty when the body is null or empty, and that empty
        // list, not null, is what reaches the view.
        ArrayList list = new ArrayList();
        List<ReportEntity> list2 = response.body;
        boolean zIsEmpty = true;
        if (list2 != null && !list2.isEmpty()) {
            zIsEmpty = false;
        }
        // str is the date of the current group, i the number of groups started and reportEntity
        // the current head; only the previous date is compared, so a date that comes back after
        // another date opens a separate group.
        String str = "";
        int i = 0;
        ReportEntity reportEntity = null;
        if (!zIsEmpty) {
            KotlinIntrinsics.checkNotNull(list2);
            // Groups consecutive reports by attendance date, keeping at most two dates
            for (ReportEntity reportEntity2 : list2) {
                // Only the attending flag and the sign-in and sign-out signatures are copied from
                // the report; every other constructor argument is null.
                AttendanceEntity attendanceEntity = new AttendanceEntity(reportEntity2.isAttending(), null, null, null, reportEntity2.getSignatureIn(), null, null, null, reportEntity2.getSignatureOut());
                if (KotlinIntrinsics.areEqual(reportEntity2.getAttendanceDate(), str)) {
                    if (reportEntity != null) {
                        ArrayList<AttendanceEntity> attendances = reportEntity.getAttendances();
                        if (attendances != null) {
                            attendances.add(attendanceEntity);
                        }
                    }
                } else {
                    // Example: dates A, A, B, C give group A with two attendances and group B with
                    // one; at C two groups already exist, so the view gets [A, B] and the rest of
                    // the body is never read.
                    if (i == 2) {
                        MibeNoView mibeNoView = this.this$0.view;
                        if (mibeNoView != null) {
                            mibeNoView.showAttendances(this.$childId, this.$childName, this.$date, list);
                            return;
                        }
                        return;
                    }
                    String attendanceDate = reportEntity2.getAttendanceDate();
                    KotlinIntrinsics.checkNotNull(attendanceDate);
                    ArrayList<AttendanceEntity> arrayList = new ArrayList<>();
                    arrayList.add(attendanceEntity);
                    // The head report itself is mutated: its attendances are replaced by a fresh
                    // list holding its own entry, so later reports with the same date append to
                    // it.
                    reportEntity2.setAttendances(arrayList);
                    list.add(reportEntity2);
                    i++;
                    reportEntity = reportEntity2;
                    str = attendanceDate;
                }
            }
        }
        MibeNoView mibeNoView2 = this.this$0.view;
        if (mibeNoView2 != null) {
            mibeNoView2.showAttendances(this.$childId, this.$childName, this.$date, list);
        }
    }
}
