/*
 * Receives the result of a media upload for the check-in activity. When the bundle carries the
 * uploaded media URL, it submits that URL through ApiCalls.submitSignature, with OnDutyCallback
 * reporting the on-duty result to the presenter's view.
 */
package centre.checkin;

import android.os.Bundle;

import app.config.ApiCalls;
import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;

public final class MediaUploadCallback implements UploadResultReceiver.ResultCallback {

    public final CentreCheckInActivity activity;

    public MediaUploadCallback(CentreCheckInActivity centreCheckInActivity) {
        this.activity = centreCheckInActivity;
    }

    @Override
    public final void onResult(int resultCode, Bundle bundle) {
        String str = null;
        // The result code is not consulted. A null bundle or a missing URL counts as a failed
        // upload, which shows the media-failure message and hides loading.
        if (bundle != null) {
            str = bundle.getString("intent_upload_service_media_url");
        }
        CentreCheckInActivity centreCheckInActivity = this.activity;
        if (str == null) {
            centreCheckInActivity.showMessageRes(R.string.injury_report_media_fails);
            centreCheckInActivity.hideLoading();
            return;
        }
        CheckInPresenter presenter = centreCheckInActivity.getPresenter();
        ApiCalls.submitSignature(null, null, str, new OnDutyCallback(presenter));
    }
}
