/*
 * The contract a room list screen implements to receive rooms, either as a List or as an
 * ArrayList.
 */
package app.report;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public interface RoomListView extends BaseView {
    void onRoomsReady(List<RoomEntity> rooms);

    void onRoomListLoaded(ArrayList rooms);
}
