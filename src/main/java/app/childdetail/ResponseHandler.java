/*
 * A single consumer shared by several presenters, where type chooses what is done with the value
 * given to accept. Type 0 shows the first info entry of a list on a ChildNotePresenter's view.
 * Types 1 and 2, and any other value, cast the value to Throwable and update an upload tag view,
 * an attendance view or a schooling view.
 */
package app.childdetail;

import au.com.dortelio.entity.InfoEntity;

import app.attendance2.AttendancePresenter;
import app.attendance2.AttendanceView;
import app.altaza.LearningOutcomeView;
import app.altaza.UploadTagPresenter;
import app.mvp.BasePresenter;
import j7.SchoolingOnlineView;
import j7.SchoolingOnlineViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseHandler implements vl.e_2 {

    /**
     * Must match the class of presenter, because each case casts it. A mismatch throws
     * ClassCastException when accept runs, not at construction.
     */
    public final int type;
    public final BasePresenter presenter;

    public ResponseHandler(final BasePresenter basePresenter, final int type) {
        this.type = type;
        this.presenter = basePresenter;
    }

    @Override
    public void accept(final Object o) {
        switch (this.type) {
            case 0: {
                final ChildNotePresenter notePresenter = (ChildNotePresenter) this.presenter;
                final List list = (List) o;
                Intrinsics.checkNotNullParameter(notePresenter, "this$0");
                InfoEntity info = null;
                // A null or empty list still reaches showInfo, with null as the argument.
                if (list != null && !list.isEmpty()) {
                    info = (InfoEntity) list.get(0);
                }
                final ChildDetailView view = (ChildDetailView) notePresenter.view;
                if (view != null) {
                    view.showInfo(info);
                }
                return;
            }
            case 1: {
                final UploadTagPresenter tagPresenter = (UploadTagPresenter) this.presenter;
                final Throwable t = (Throwable) o;
                Intrinsics.checkNotNullParameter(tagPresenter, "this$0");
                final LearningOutcomeView view = (LearningOutcomeView) tagPresenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            case 2: {
                final AttendancePresenter attendancePresenter = (AttendancePresenter) this.presenter;
                final Throwable t = (Throwable) o;
                Intrinsics.checkNotNullParameter(attendancePresenter, "this$0");
                final AttendanceView view = (AttendanceView) attendancePresenter.view;
                if (view != null) {
                    // Passes null as the list before hiding loading, so the attendance view must
                    // accept a null list here.
                    view.showAttendanceList(null);
                }
                final AttendanceView view2 = (AttendanceView) attendancePresenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                return;
            }
            // Every type other than 0, 1 and 2 lands here, negative values included, and the
            // presenter must then be a SchoolingOnlineViewModel.
            default: {
                final SchoolingOnlineViewModel schoolingPresenter = (SchoolingOnlineViewModel) this.presenter;
                final Throwable t = (Throwable) o;
                Intrinsics.checkNotNullParameter(schoolingPresenter, "this$0");
                final SchoolingOnlineView view = (SchoolingOnlineView) schoolingPresenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
        }
    }
}
