/*
 * Prepares the room list for the view by inserting an "All" entry with an empty id at index 0, so
 * real rooms start at index 1. The incoming list is changed in place and must be an ArrayList or
 * the cast fails. A load failure only hides the loading indicator.
 */
package app.dalnolix;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

import ui.KotlinIntrinsics;

public final class RoomListCallback implements RoomCallback {

    public final SytalioPresenter presenter;

    public RoomListCallback(SytalioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> rooms) {
        ArrayList<RoomEntity> rooms2 = (ArrayList<RoomEntity>) rooms;
        RoomEntity allRoom = new RoomEntity();
        allRoom.setRoomName("All");
        allRoom.setId("");
        rooms2.add(0, allRoom);
        SytalioReportView view = (SytalioReportView) this.presenter.view;
        if (view != null) {
            view.showRooms(rooms2);
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(t, "throwable");
        SytalioReportView view = (SytalioReportView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

}
