/*
 * Room loading callback for the timeline. On success it appends an "All" entry to the loaded
 * rooms, hides the loading indicator and shows the rooms. On failure it only hides the loading
 * indicator.
 */
package app.home;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

public final class RoomListCallback implements RoomCallback {
    @Override
    public void onRoomsLoaded(List<RoomEntity> rooms) {
        // The list is cast to ArrayList and changed in place, so the caller must pass an
        // ArrayList; any other list type fails this cast.
        ArrayList<RoomEntity> modifiableRooms = (ArrayList)rooms;
        RoomEntity allEntity = new RoomEntity();
        allEntity.setRoomName("All");
        allEntity.setId("-");
        // The All entry goes last, after every loaded room.
        modifiableRooms.add(allEntity);

        TimelineView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        // The view is read again before showing rooms, so a view detached after hiding loading is
        // skipped.
        view = presenter.view;
        if (view != null) {
            view.showRooms(modifiableRooms);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        TimelineView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    public RoomListCallback(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public final TimelinePresenter presenter;
}
