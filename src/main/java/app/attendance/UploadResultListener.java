/*
 * Passes an upload result to VisitorPresenter's view. A null bundle hides loading; otherwise the
 * media URL stored in the bundle is shown. resultCode is never read.
 */
package app.attendance;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

public final class UploadResultListener implements UploadResultReceiver.ResultCallback {
    public final VisitorPresenter presenter;

    public UploadResultListener(VisitorPresenter visitorPresenter) {
        this.presenter = visitorPresenter;
    }

    @Override
    public final void onResult(int resultCode, Bundle bundle) {
        VisitorPresenter visitorPresenter = this.presenter;
        AttendanceView attendanceView = (AttendanceView) visitorPresenter.view;
        if (bundle == null) {
            if (attendanceView != null) {
                attendanceView.hideLoading();
                return;
            }
            return;
        }
        // Bundle.getString returns null when the key is absent, so showMediaUrl may receive null.
        // This branch does not call hideLoading.
        String string = bundle.getString("intent_upload_service_media_url");
        AttendanceView attendanceView2 = (AttendanceView) visitorPresenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showMediaUrl(string);
        }
    }
}
