/*
 * Receives the signature upload's result and turns it into a non-attendance record. Missing result
 * data shows an upload error and hides loading. Otherwise the uploaded media URL, the report's
 * child, room and date, and the comment are sent to record the non-attendance. The reply goes to
 * an AttendanceResultCallback bound to the activity's presenter.
 */
package app.syralin;

import android.os.Bundle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.childrenattendances.ChildrenAttendancesActivity;

import app.config.ApiCalls;
import app.upload.UploadResultReceiver;
import ui.KotlinIntrinsics;

public final class UploadResultCallback implements UploadResultReceiver.ResultCallback {
    public final ChildrenAttendancesActivity activity;
    public final ReportEntity report;
    public final String comment;

    public UploadResultCallback(
            ChildrenAttendancesActivity activity,
            ReportEntity report,
            String comment) {
        this.activity = activity;
        this.report = report;
        this.comment = comment;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        if (resultData == null) {
            activity.showMessageRes(R.string.injury_report_media_fails);
            activity.hideLoading();
            return;
        }
        String mediaUrl = resultData.getString("intent_upload_service_media_url");
        // A missing URL key is sent as "" rather than null, so the record call always receives a
        // string.
        if (mediaUrl == null) {
            mediaUrl = "";
        }
        String childId = report.getChildId();
        // The report must carry a child id, room id and attendance date. A missing one makes
        // checkNotNull throw before any request is sent.
        KotlinIntrinsics.checkNotNull(childId);
        String roomId = report.getRoomId();
        KotlinIntrinsics.checkNotNull(roomId);
        String attendanceDate = report.getAttendanceDate();
        KotlinIntrinsics.checkNotNull(attendanceDate);
        ChildrenAttendancesPresenter presenter = activity.getPresenter();
        ApiCalls.recordNonAttendance(childId, roomId, comment, attendanceDate, mediaUrl,
            new AttendanceResultCallback(presenter));
    }
}
