/*
 * Listener for the room picker that turns the chosen position into a room id. It stores the id as
 * the tag of the activity's report view and reloads the attendance for that room.
 */
package au.com.dortelio.ui.attendancedetail;

import android.view.View;
import android.widget.AdapterView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView;

import java.util.List;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class RoomSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AttendanceDetailActivity activity;
    public final List<RoomEntity> rooms;

    // Position 0 stands for all rooms.
    @Override 
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        KotlinIntrinsics.f(view, "view");
        // The position indexes rooms directly, so position 2 gives rooms.get(2).getId(), and the
        // room at index 0 is never read for its id.
        String str=i!=0? this.rooms.get(i).getId() : "all";
        ((AttendanceReportView) this.activity.findCachedView(ViewIds.attendance_report_view)).setTag(str);
        // loadAttendance reads the tag set just above, so this call must come after it.
        this.activity.loadAttendance();
    }

    /**
     * Leaves the last room tag in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public RoomSelectionListener(List<RoomEntity> list, AttendanceDetailActivity attendanceDetailActivity) {
        this.rooms=list;
        this.activity=attendanceDetailActivity;
    }
}
