/*
 * Continues after the signature upload. It takes the uploaded media URL from the result bundle and
 * records the non-attendance for the report, and NonAttendanceCallback shows the reply.
 */
package app.report.upload;

import android.os.Bundle;

import app.config.ApiCalls;
import app.upload.UploadResultReceiver;
import kotlin.jvm.internal.Intrinsics;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;

public final class UploadResultCallback implements UploadResultReceiver.ResultCallback {

    public final UpcomingDaysActivity activity;

    public final ReportEntity report;

    public final String comment;

    public UploadResultCallback(UpcomingDaysActivity activity, ReportEntity report, String comment) {
        this.activity = activity;
        this.report = report;
        this.comment = comment;
    }

    @Override
    public final void onResult(int resultCode, Bundle bundle) {
        UpcomingDaysActivity activity = this.activity;
        // A null bundle counts as a failed upload: the error is shown, loading is hidden, and no
        // request is sent.
        if (bundle == null) {
            activity.showMessageRes(R.string.injury_report_media_fails);
            activity.hideLoading();
            return;
        }
        String url = bundle.getString("intent_upload_service_media_url");
        // A missing URL becomes an empty string, so the request is still sent, with an empty media
        // URL.
        String mediaUrl = url == null ? "" : url;
        ReportEntity report = this.report;
        String childId = report.getChildId();
        // Child, room and date must be present; a null throws NullPointerException before any
        // request starts.
        Intrinsics.checkNotNull(childId);
        String roomId = report.getRoomId();
        Intrinsics.checkNotNull(roomId);
        String attendanceDate = report.getAttendanceDate();
        Intrinsics.checkNotNull(attendanceDate);
        UpcomingDaysPresenter presenter = activity.getPresenter();
        ApiCalls.recordNonAttendance(childId, roomId, this.comment, attendanceDate, mediaUrl, new NonAttendanceCallback(presenter));
    }
}
