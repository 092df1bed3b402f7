package app.report2;

import android.text.format.DateFormat;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter of the temperature check page: loads today's attending children of a room and records
 * one child's temperature.
 */
public final class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * Loads today's attendances of the room ("-" for every room) with the given tag ("-" for
     * none). The view gets the attending children sorted by name, which the page's alphabet scroll
     * bar relies on; a failed request shows an empty list.
     */
    public final void getAttendanceByDate(String roomId, String tag) {
        String date = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        new DataApiClient().rxDataApi.getAttendancesByDate(UserSession.getCentreId(), UserSession.getUserId(),
                        UserSession.getToken(), date, roomId, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendances -> {
                    ArrayList<ReportEntity> attending = new ArrayList<>();
                    for (ReportEntity attendance : attendances) {
                        // Rows without a child name cannot be listed under a letter.
                        if (attendance.isAttending() && attendance.getChild() != null && !attendance.getChild().isEmpty()) {
                            attending.add(attendance);
                        }
                    }
                    attending.sort((first, second) -> first.getChild().compareToIgnoreCase(second.getChild()));
                    ReportView view = this.view;
                    if (view != null) {
                        view.showReports(attending);
                    }
                }, throwable -> {
                    ReportView view = this.view;
                    if (view != null) {
                        view.showReports(new ArrayList<>());
                    }
                });
    }

    /**
     * Records the temperature typed for one child (kept in its comments) at the given time, e.g.
     * "36.5°C" at "09:30 AM".
     */
    public final void updateTemperatureRecord(ReportEntity entity, String time) {
        JsonObject temperature = new JsonObject();
        temperature.addProperty("StaffId", UserSession.getUserId());
        temperature.addProperty("Staff", UserSession.getUsername());
        temperature.addProperty("Token", UserSession.getToken());
        temperature.addProperty("CentreId", UserSession.getCentreId());
        temperature.addProperty("Centre", UserSession.getCentreName());
        temperature.addProperty("ChildId", entity.getChildId());
        temperature.addProperty("Child", entity.getChild());
        temperature.addProperty("RoomId", entity.getRoomId());
        temperature.addProperty("RoomName", entity.getRoomName());
        temperature.addProperty("Temperature", entity.getComments());
        temperature.addProperty("Time", time);
        JsonObject body = new JsonObject();
        body.add("temperature", temperature);
        new DataApiClient().rxDataApi.addTemperatureRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ReportView view = this.view;
                    if (view == null) {
                        return;
                    }
                    // Like the other daily records, the server answers "recorded" once it has it.
                    if ("recorded".equals(result.getResult())) {
                        entity.setEnterTemperature(entity.getComments());
                        view.showMessageRes(R.string.msg_temperature_recorded);
                    } else {
                        view.showMessageRes(R.string.update_fails);
                    }
                }, throwable -> {
                    ReportView view = this.view;
                    if (view != null) {
                        view.showMessageRes(R.string.update_fails);
                    }
                });
    }
}
