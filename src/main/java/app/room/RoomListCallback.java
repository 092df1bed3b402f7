/*
 * Receives room-loading results for RoomPresenter's view. It hides the loading state in both
 * outcomes and, on success, shows the list with an extra "All" entry at the front.
 */
package app.room;

import au.com.dortelio.entity.RoomEntity;

import app.config.RoomCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RoomListCallback implements RoomCallback {
    public final RoomPresenter presenter;

    public RoomListCallback(final RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(@NotNull final List<RoomEntity> list) {
        final RoomPresenter presenter = this.presenter;
        final RoomView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        @NotNull
        final ArrayList<RoomEntity> array = (ArrayList<RoomEntity>) list;
        // The list is cast to ArrayList and changed in place, e.g. [A, B] becomes [All, A, B]; a
        // list of any other class throws.
        final RoomEntity allEntity = new RoomEntity();
        allEntity.setRoomName("All");
        allEntity.setId("");
        array.add(0, allEntity);
        final RoomView view2 = presenter.view;
        if (view2 != null) {
            view2.showRooms(array);
        }
    }

    @Override
    public void onFailure(@NotNull final Throwable throwable) {
        final RoomPresenter presenter = this.presenter;
        final RoomView view = presenter.view;
        // A failure only ends the loading state; nothing else is shown.
        if (view != null) {
            view.hideLoading();
        }
    }
}
