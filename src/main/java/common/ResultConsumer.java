/*
 * Delivers an asynchronous result to the target chosen at construction. accept casts target and
 * value to the types its branch expects, so a mismatched pair fails with ClassCastException only
 * when the result is delivered.
 */
package common;

import java.util.List;

import app.attendance2.AttendancePresenter;
import app.attendance2.AttendanceView;
import au.com.dortelio.entity.ReportEntity;
import vl.e_2;

/**
 * Result consumer chosen by kind; the target's type must match the kind. Kind 3 takes an
 * AttendancePresenter and hands the loaded child tags to its view, then ends loading.
 */
public final class ResultConsumer implements e_2 {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            // Every kind lands in this branch, so target must be an AttendancePresenter whatever
            // kind is given.
            default: {
                AttendancePresenter presenter = (AttendancePresenter) this.target;
                List<ReportEntity> tags = (List<ReportEntity>) value;
                AttendanceView view = presenter.view;
                if (view != null) {
                    view.showAttendanceList(tags);
                }
                // The view is read again before loading is ended; if no view is attached, both
                // steps are skipped.
                AttendanceView view2 = presenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                break;
            }
        }
    }
}
