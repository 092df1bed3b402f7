/*
 * Hands loaded rooms to the presenter's view with an "All" entry first, or hides loading on
 * failure; both paths skip the view when none is attached.
 */
package app.calvotor;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

public final class RoomListCallback implements RoomCallback {
    public final CalvoTorPresenter presenter;

    public RoomListCallback(CalvoTorPresenter calvoTorPresenter) {
        this.presenter = calvoTorPresenter;
    }

    @Override
    public void onFailure(Throwable th) {
        CalvoTorView calvoTorView = (CalvoTorView) this.presenter.view;
        if (calvoTorView != null) {
            calvoTorView.hideLoading();
        }
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> list) {
        // The list must be a mutable ArrayList, or this cast throws; the list is then changed in
        // place.
        ArrayList<RoomEntity> rooms = (ArrayList<RoomEntity>) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        // Index 0 puts "All", with an empty id, ahead of every loaded room.
        rooms.add(0, roomEntity);
        CalvoTorView calvoTorView = (CalvoTorView) this.presenter.view;
        if (calvoTorView != null) {
            calvoTorView.showRooms(rooms);
        }
    }
}
