/*
 * Turns the server's answer to a check-in into what the staff check-in view shows, and marks only
 * the RoomEntity it was built with. Both methods read presenter.view when they run and do nothing
 * if it is null. Only a body whose result equals the expected text counts as a check-in, so a
 * missing body ends up in the failure message.
 */
package staffcheckin;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;

import io.Call;
import io.Response;

import java.util.Objects;

import ui.KotlinIntrinsics;

/**
 * Result of a staff room check-in ("staff/status/update"). The result "successfully_logged" marks
 * the room as the one the staff member is in and redraws the list; anything else, or a failure,
 * tells the user the check-in failed. Loading ends either way.
 */
public final class StaffCheckInCallback extends s_2<BaseEntity> {
    public final StaffCheckInPresenter presenter;
    public final RoomEntity room;

    public StaffCheckInCallback(StaffCheckInPresenter presenter, RoomEntity room) {
        this.presenter = presenter;
        this.room = room;
    }

    /**
     * Ends the loading state and reports the failed check-in after super.a has run; the room's
     * checked mark is left as it was.
     */
    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        StaffCheckInView view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.showMessageRes(R.string.err_attendance_staff_check_in_fails);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        StaffCheckInView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        BaseEntity body = response.body;
        // Objects.equals keeps a null result from throwing: a null result falls to the failure
        // message, just as a null body does.
        if (body != null && Objects.equals(body.getResult(), "successfully_logged")) {
            // The mark is set before refreshList, so the redrawn list already shows this room as
            // checked.
            room.setChecked(true);
            view.refreshList();
            view.showMessageRes(R.string.staff_checked_in_room);
        } else {
            view.showMessageRes(R.string.err_attendance_staff_check_in_fails);
        }
    }
}
