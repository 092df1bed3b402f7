/*
 * Receives the loaded room list, puts an entry named "All" at its front and hands the list to the
 * roster view. A load failure only hides the view's loading state.
 */
package app.roster;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

public final class RoomListCallback implements RoomCallback {
    public final RosterPresenter presenter;

    public RoomListCallback(RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override // app.config.RoomCallback
    public final void onRoomsLoaded(List<RoomEntity> list) {
        // The list is cast, not copied, so it must be an ArrayList, and the caller's list itself
        // gains the extra entry.
        ArrayList<RoomEntity> roomList = (ArrayList<RoomEntity>) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        // Index 0 keeps "All" ahead of every loaded room.
        roomList.add(0, roomEntity);
        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.showRooms(roomList);
        }
    }

    @Override // app.config.RoomCallback
    public final void onFailure(Throwable th) {
        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.hideLoading();
        }
    }
}
