/*
 * Receives the result of a room load for the report screen and forwards it to the presenter's view
 * when one is attached.
 */
package reportscreen;

import app.config.RoomCallback;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the centre's rooms to the report host with an "All" choice first, so spinner position 0
 * of every report page means no room filter.
 */
public final class RoomsCallback implements RoomCallback {
    public final ReportPresenter presenter;

    public RoomsCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> rooms) {
        // Copied into a new list so that adding the entry leaves the caller's list untouched;
        // rooms [A, B] become [All, A, B].
        ArrayList<RoomEntity> allRooms = new ArrayList<>(rooms);
        // The empty id marks the "All" entry, which has no real room behind it.
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        allRooms.add(0, roomEntity);
        // With no view attached, the list is dropped.
        ReportActivityView view = presenter.view;
        if (view != null) {
            // hideLoading comes first, so the loading view is gone before the pages are built from
            // the rooms.
            view.hideLoading();
            view.onRoomsReady(allRooms);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A failure only ends loading; no page is opened without rooms.
        ReportActivityView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
