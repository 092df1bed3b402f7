package staffcheckin;

import app.mvp.BasePresenter;

/**
 * Presenter of the staff room check-in screen. The room list is loaded through ApiCalls.fetchRooms
 * with RoomListCallback, and a check-in is sent by the confirmation dialog with
 * StaffCheckInCallback; both hand their results to the attached view.
 */
public final class StaffCheckInPresenter extends BasePresenter<StaffCheckInView> {
}
