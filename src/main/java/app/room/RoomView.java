/*
 * View contract that receives room lists; RoomListCallback calls showRooms with the list that
 * includes the "All" entry.
 */
package app.room;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

public interface RoomView extends BaseView {
    void showRooms(final List<RoomEntity> rooms);

    void showRoomsArray(final ArrayList rooms);
}
