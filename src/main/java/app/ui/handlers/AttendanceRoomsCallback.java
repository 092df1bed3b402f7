/*
 * Handles the result of loading rooms for an AttendanceReportPresenter. Both outcomes hide the
 * presenter view's loading indicator. On success it also puts an "All" entry with an empty id at
 * the front of the list and passes the list to showRooms. Each call to the view is skipped while
 * the presenter has no view.
 */
package app.ui.handlers;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.RoomCallback;

import ui.KotlinIntrinsics;

public final class AttendanceRoomsCallback implements RoomCallback {
	public final AttendanceReportPresenter presenter;

	public AttendanceRoomsCallback(AttendanceReportPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		KotlinIntrinsics.checkNotNullParameter(throwable, "throwable");
		AttendanceView attendanceView = (AttendanceView) this.presenter.view;
		if (attendanceView != null) {
			attendanceView.hideLoading();
		}
	}

	@Override
	public final void onRoomsLoaded(List<RoomEntity> categories) {
		AttendanceReportPresenter reportPresenter = this.presenter;
		AttendanceView attendanceView = (AttendanceView) reportPresenter.view;
		if (attendanceView != null) {
			attendanceView.hideLoading();
		}
		// The cast requires the caller to pass an ArrayList, otherwise a ClassCastException is
		// thrown. The list is changed in place, so the caller's own list also gains the "All"
		// entry.
		ArrayList arrayList = (ArrayList) categories;
		RoomEntity roomEntity = new RoomEntity();
		roomEntity.setRoomName("All");
		roomEntity.setId("");
		arrayList.add(0, roomEntity);
		AttendanceView attendanceView2 = (AttendanceView) reportPresenter.view;
		if (attendanceView2 != null) {
			attendanceView2.showRooms(categories);
		}
	}
}
