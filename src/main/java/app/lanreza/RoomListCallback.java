/*
 * Feeds loaded rooms to the ReportView with an extra room placed first, named "All" and with an
 * empty id. A failure only stops the loading indicator. Neither path shows anything when the
 * presenter has no view.
 */
package app.lanreza;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

import ui.KotlinIntrinsics;

public final class RoomListCallback implements RoomCallback {
    public final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> rooms) {
        // The received list itself gets the "All" entry in front
        ArrayList<RoomEntity> roomEntities = (ArrayList<RoomEntity>) rooms;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        roomEntities.add(0, roomEntity);

        ReportView reportView = presenter.view;
        if (reportView != null) {
            reportView.showRooms(roomEntities);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        KotlinIntrinsics.checkNotNullParameter(throwable, "throwable");

        ReportView reportView = presenter.view;
        if (reportView != null) {
            reportView.hideLoading();
        }
    }
}
