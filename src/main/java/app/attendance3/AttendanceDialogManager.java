/*
 * Builds the attendance dialogs and sends each action down the right flow. startAttendance chooses
 * by the string resource id passed as the action. PIN-only actions open the PIN dialog at once.
 * Room check-in actions first make sure the room list is loaded. Every other action opens a
 * signature dialog. The room list is cached in rooms and filled by RoomsLoadListener after a
 * fetch, and the OK buttons hand off to PinConfirmListener or SignatureConfirmListener, which both
 * use the shared verifier for PIN checks.
 */
package app.attendance3;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.SignatureView;

import java.util.ArrayList;
import java.util.Objects;

import adapters.RoomListAdapter;
import app.checklist.DialogClickListener2;
import app.config.ApiCalls;
import app.market.CancelPinDialogListener;
import app.welterex.WelteRexAttendanceCheckListener;
import app.resources2.ViewIds;

public final class AttendanceDialogManager {
    /**
     * Shared with both confirm listeners, which reach it through their owner reference to run PIN
     * verification.
     */
    public final PinVerifier verifier = new PinVerifier();
    /**
     * Starts empty and is replaced as a whole by RoomsLoadListener once rooms are fetched; while
     * it is empty, each room check-in fetches again.
     */
    public ArrayList<RoomEntity> rooms = new ArrayList();

    /**
     * Shows a non-cancellable PIN dialog titled with the action's string; the room list is shown
     * only for the two room check-in actions, and other callers pass null for arrayList.
     */
    public final void showPinDialog(BaseActivity baseActivity, int i, ArrayList<RoomEntity> arrayList, AttendanceCallback attendanceCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_attendance_pin, null);

        ((CustomTextView) inflate.findViewById(ViewIds.dialog_child_note_lb_title)).setText(baseActivity.getString(i));
        builder.setCancelable(false);
        builder.setView(inflate);
        // The adapter is created even with a null list, because PinConfirmListener is always given
        // it and reads its selected room for room actions.
        RoomListAdapter roomListAdapter = new RoomListAdapter(null, arrayList);
        if (i == R.string.room_check_in || i == R.string.staff_room_check_in) {
            ((CustomTextView) inflate.findViewById(ViewIds.dialog_child_note_lb_title)).setText(baseActivity.getString(i));
            ((RecyclerView) inflate.findViewById(ViewIds.dialog_attendance_recycler_view)).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ViewIds.dialog_attendance_recycler_view);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManagerWrapper);
            }
            ((RecyclerView) inflate.findViewById(ViewIds.dialog_attendance_recycler_view)).setAdapter(roomListAdapter);
        }
        // The dialog is created before the buttons get their listeners, since both listeners are
        // handed this dialog.
        AlertDialog create = builder.create();
        Window window = create.getWindow();
        // Throws NullPointerException if the dialog has no window, before the soft input mode is
        // set.
        Objects.requireNonNull(window);
        window.setSoftInputMode(16);
        ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_attendance_btn_ok)).setOnClickListener(new PinConfirmListener(inflate, i, roomListAdapter, create, this, baseActivity, attendanceCallback));
        ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_attendance_btn_cancel)).setOnClickListener(new CancelPinDialogListener(6, create));
        create.show();
    }

    /**
     * Dispatches on the action's string resource id; each case returns, so one call opens at most
     * one dialog.
     */
    public final void startAttendance(int i, BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        switch (i) {
            case R.string.centre_in_out:
            case R.string.staff_centre_in_out:
            case R.string.staff_enter_pin:
            case R.string.staff_sign_in:
                showPinDialog(baseActivity, i, null, attendanceCallback);
                return;
            case R.string.room_check_in:
            case R.string.staff_room_check_in:
                // Empty cache: show loading and fetch; RoomsLoadListener then hides the loading,
                // stores the rooms and opens the PIN dialog itself.
                if (this.rooms.size() == 0) {
                    baseActivity.showLoading();
                    ApiCalls.fetchRooms(baseActivity, new RoomsLoadListener(baseActivity, this, i, attendanceCallback));
                    return;
                }
                // Rooms already cached, so the dialog opens without a network call.
                showPinDialog(baseActivity, i, this.rooms, attendanceCallback);
                return;
            // Any other action, such as R.string.responsible_person, which is not among the cases
            // above, gets a PIN dialog with a signature pad and an agreement checkbox.
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_attendance_pin, null);

                ((CustomTextView) inflate.findViewById(ViewIds.dialog_child_note_lb_title)).setText(baseActivity.getString(i));
                ((SignatureView) inflate.findViewById(ViewIds.centre_check_in_sv)).setHint(R.string.signature);
                ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_attendance_btn_ok)).setEnabled(false);
                inflate.findViewById(ViewIds.dialog_attendance_view_rp).setVisibility(View.VISIBLE);
                // The dialog_attendance_view_rp area is made visible just above, but its
                // centre_check_in_btn_rp_sign_in button is hidden.
                int i2 = ViewIds.centre_check_in_btn_rp_sign_in;
                ((CustomClickTextView) inflate.findViewById(i2)).setVisibility(View.GONE);
                ((CustomCheckbox) inflate.findViewById(ViewIds.centre_check_in_cb_agreement)).setOnCheckedChangeListener(new WelteRexAttendanceCheckListener(inflate, 1));
                builder.setCancelable(false);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_attendance_btn_ok)).setOnClickListener(new SignatureConfirmListener(inflate, baseActivity, create, this, i, attendanceCallback));
                ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_attendance_btn_cancel)).setOnClickListener(new DialogClickListener2(7, create));
                create.show();
                return;
        }
    }
}
