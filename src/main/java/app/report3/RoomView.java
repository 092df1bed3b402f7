/*
 * View side showing reports and rooms; RoomListCallback hands showRooms the list with a leading
 * All entry.
 */
package app.report3;

import app.mvp.BaseView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RoomView extends BaseView {
    void showReports(List<ReportEntity> list);

    void showRooms(List<RoomEntity> list);
}
