/*
 * Completes a room check-in once the room list arrives: hides loading, adds the default rooms,
 * caches the result on the owning dialog manager and opens the PIN dialog with it.
 */
package app.attendance3;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiCalls;
import app.config.RoomCallback;

public final class RoomsLoadListener implements RoomCallback {
    public final BaseActivity activity;
    public final AttendanceDialogManager owner;
    public final int action;
    public final AttendanceCallback callback;

    public RoomsLoadListener(BaseActivity baseActivity, AttendanceDialogManager attendanceDialogManager,
            int i, AttendanceCallback attendanceCallback) {
        this.activity = baseActivity;
        this.owner = attendanceDialogManager;
        this.action = i;
        this.callback = attendanceCallback;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> list) {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideLoading();
        ArrayList addDefaultRooms = ApiCalls.addDefaultRooms(baseActivity, list);
        AttendanceDialogManager attendanceDialogManager = this.owner;
        // Cached so the next room check-in opens the dialog without refetching, unless the
        // resulting list is empty.
        attendanceDialogManager.rooms = addDefaultRooms;
        attendanceDialogManager.showPinDialog(baseActivity, this.action, addDefaultRooms, this.callback);
    }

    @Override
    public final void onFailure(Throwable th) {
        this.activity.hideLoading();
    }
}
