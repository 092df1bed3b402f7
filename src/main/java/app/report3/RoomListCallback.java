/*
 * On success, puts an "All" entry with an empty id at the front of the rooms, hides loading and
 * shows the rooms; on failure it only hides loading. Each step checks the presenter's view at that
 * moment.
 */
package app.report3;

import app.config.RoomCallback;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final RoomPresenter presenter;

    public RoomListCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> rooms) {
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        ((ArrayList) rooms).add(0, roomEntity);
        BaseView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        RoomView roomView = this.presenter.view;
        if (roomView != null) {
            roomView.showRooms(rooms);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        BaseView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
