/*
 * Screen contract that the report callbacks drive: the room list, the flattened report rows and
 * the outcome of a delete.
 */
package app.lanreza;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseView;

public interface ReportView extends BaseView {
    void showRooms(List<RoomEntity> rooms);

    void showReports(ArrayList reports);

    void showDeleteResult(boolean success);
}
