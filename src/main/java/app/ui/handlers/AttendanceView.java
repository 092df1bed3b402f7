/*
 * The view contract that the attendance report presenter drives: grouped report rows and the room
 * list to show.
 */
package app.ui.handlers;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

import app.mvp.BaseView;

public interface AttendanceView extends BaseView {
	void showReports(List<ReportEntity> info);

	void showRooms(List<RoomEntity> info);
}
