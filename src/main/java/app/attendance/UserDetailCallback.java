/*
 * Bridges an API JSON reply to the attendance screen. The callback holds its VisitorPresenter and
 * reads that presenter's view only when the reply arrives, so a view that has gone by then means
 * the result is dropped.
 */
package app.attendance;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;

import java.util.List;

import app.config.ApiCalls;

/**
 * Parses the JSON as a user list and shows the first user; parse errors and failed results are
 * silently ignored.
 */
public final class UserDetailCallback implements ApiCalls.JsonResultCallback {
    public final VisitorPresenter presenter;

    @Override
    public final void onJsonResult(String json, boolean success) {
        if (success) {
            try {
                // The TypeToken is needed so Gson keeps the List element type, which plain
                // List.class would erase.
                List list = (List) new Gson().fromJson(json, new UserListTypeToken().getType());
                // Gson returns null for empty input, and an empty array gives an empty list; both
                // show nothing.
                if (list != null && !list.isEmpty()) {
                    AttendanceView attendanceView = this.presenter.view;
                    if (attendanceView != null) {
                        attendanceView.showUserDetail((UserEntity) list.get(0));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    public UserDetailCallback(VisitorPresenter visitorPresenter) {
        this.presenter = visitorPresenter;
    }
}
