/*
 * Handles room loading for the dietary screen. On success it puts an "All" entry at the front of
 * the list, hides loading and shows the rooms. On failure it only hides loading.
 */
package dietary;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public final class RoomCallback implements app.config.RoomCallback {

    public final DietaryPresenter presenter;

    public RoomCallback(DietaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> rooms) {
        // The list is cast and changed in place, so the caller's list gains the extra entry too.
        // It must be an ArrayList, or the cast throws.
        ArrayList<RoomEntity> roomList = (ArrayList<RoomEntity>) rooms;
        // Entry that stands for all rooms at the top of the list
        RoomEntity allRooms = new RoomEntity();
        allRooms.setRoomName("All");
        allRooms.setId("");
        // Index 0 places this entry before every loaded room.
        roomList.add(0, allRooms);
        // Loading is hidden before the rooms are shown.
        DietaryView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        DietaryView view2 = this.presenter.view;
        if (view2 != null) {
            view2.showRooms(roomList);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        DietaryView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

}
