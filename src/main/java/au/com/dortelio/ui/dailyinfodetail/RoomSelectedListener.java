/*
 * Turns a room selection into a report request: position 0 asks for "all" reports, any other
 * position asks for the id of the room at that index of the shared list. It shows loading on the
 * activity first, then fetches reports through a ReportListCallback built around the activity's
 * presenter.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.view.View;
import android.widget.AdapterView;

import app.config.ApiCalls;
import app.report3.ReportListCallback;
import app.report3.RoomPresenter;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Listener for room selection in Daily Info Detail screen.
 * Triggers report loading based on selected room.
 */
public final class RoomSelectedListener implements AdapterView.OnItemSelectedListener {

    public final List<RoomEntity> rooms;
    public final DailyInfoDetailActivity activity;

    public RoomSelectedListener(List<RoomEntity> rooms, DailyInfoDetailActivity activity) {
        this.rooms = rooms;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never touches the list, so choosing it works even when the room list is null.
        String parameter = "all";
        if (position != 0) {
            KotlinIntrinsics.checkNotNull(rooms);
            parameter = rooms.get(position).getId();
        }
        
        activity.showLoading();
        RoomPresenter presenter = activity.getPresenter();
        
        ApiCalls.fetchReports(parameter, new ReportListCallback(presenter));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No action needed
    }
}
