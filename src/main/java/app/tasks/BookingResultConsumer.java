/*
 * Turns the reply to a booking request into the view's status line. When the presenter still has a
 * view attached, its loading indicator is hidden first, then the view shows either the attendance
 * date as a success or an empty text as a failure.
 */
package app.tasks;

import app.norrotia.ui.NorroTiaPresenter;
import app.norrotia.ui.NorroTiaView;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import rx.ValueConsumer;

/**
 * Result of a casual-booking request for one attendance date. Kind 1 is a cancelled casual day:
 * only the result "cancelled" counts as success, and the view's status line gets the date;
 * anything else reports failure with an empty date.
 */
public final class BookingResultConsumer implements ValueConsumer<BaseEntity> {
    public final NorroTiaPresenter presenter;
    public final String attendanceDate;
    public final int kind;

    public BookingResultConsumer(NorroTiaPresenter presenter, String attendanceDate, int kind) {
        this.presenter = presenter;
        this.attendanceDate = attendanceDate;
        this.kind = kind;
    }

    @Override
    public void accept(BaseEntity result) {
        NorroTiaView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A null result counts as failure. The comparison is exact and case-sensitive, so
        // "Cancelled" also fails.
        boolean cancelled = result != null && Objects.equals(result.getResult(), "cancelled");
        if (cancelled) {
            // A null date becomes an empty string, so the view still gets the success flag, just
            // with no text.
            view.showStatus(attendanceDate == null ? "" : attendanceDate, true);
        } else {
            view.showStatus("", false);
        }
    }
}
