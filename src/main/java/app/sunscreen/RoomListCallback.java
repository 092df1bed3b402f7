/*
 * Receives the room list, puts an "All" room with an empty id at its front and shows the list. On
 * failure it only hides loading, and the success path leaves loading untouched.
 */
package app.sunscreen;

import app.config.RoomCallback;
import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final SunscreenReportPresenter presenter;

    public RoomListCallback(SunscreenReportPresenter sunscreenReportPresenter) {
        this.presenter = sunscreenReportPresenter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> list) {
        // The list must be an ArrayList or this cast throws ClassCastException. The list is
        // changed in place, so the caller's list gains the "All" entry too.
        ArrayList<RoomEntity> rooms = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        rooms.add(0, roomEntity);
        SunscreenReportView sunscreenReportView = (SunscreenReportView) this.presenter.view;
        if (sunscreenReportView != null) {
            sunscreenReportView.showRooms(rooms);
        }
    }
}
