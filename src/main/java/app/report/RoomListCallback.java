/*
 * Receives the result of a room load for RoomListPresenter and passes it on to the presenter's
 * view, but only when a view is attached. On success it first inserts an "All" room with an empty
 * id at the front of the list. On failure it only hides the loading indicator.
 */
package app.report;

import app.config.RoomCallback;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import ui.KotlinIntrinsics;

public final class RoomListCallback implements RoomCallback {
    public final RoomListPresenter presenter;

    public RoomListCallback(RoomListPresenter roomListPresenter) {
        this.presenter = roomListPresenter;
    }

    @Override // app.config.RoomCallback
    public final void onFailure(Throwable th) {
        KotlinIntrinsics.checkParameterNotNull(th, "throwable");
        RoomListPresenter roomListPresenter = this.presenter;
        RoomListView roomListView = roomListPresenter.view;
        if (roomListView != null) {
            roomListView.hideLoading();
        }
    }

    @Override // app.config.RoomCallback
    public final void onRoomsLoaded(List<RoomEntity> list) {
        // The list must be an ArrayList, or the cast throws, and the "All" entry is added to the
        // caller's list itself.
        ArrayList arrayList = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        arrayList.add(0, roomEntity);
        RoomListPresenter roomListPresenter = this.presenter;
        RoomListView roomListView = roomListPresenter.view;
        if (roomListView != null) {
            roomListView.onRoomsReady(arrayList);
        }
    }
}
