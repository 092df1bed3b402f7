/*
 * Counts signature upload results for an injury report and, when the count reaches the activity's
 * getRpSignType() value, starts the media upload whose result InjurySubmitListener turns into a
 * submission. Each instance carries the request index of one upload and stores the returned URL in
 * the matching staff, witness or rp slot.
 */
package app.injury2;

import android.os.Bundle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import java.text.DecimalFormat;

import app.config.MediaUtils;
import app.upload.UploadResultReceiver;

public final class MediaUploadListener implements UploadResultReceiver.ResultCallback {

    public final InjuryReportActivity activity;
    public final int index;

    public MediaUploadListener(InjuryReportActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onResult(final int resultCode, final Bundle resultData) {
        if (resultData != null) {
            final InjuryReportActivity activity2 = activity;
            // The counter rises for every non-null result, even when the index matches none of the
            // three request codes.
            activity2.setUploadCount(activity2.getUploadCount() + 1);

            if (index == activity2.getStaffSignRequest()) {
                activity2.setStaffSignUrl(resultData.getString(
                        "intent_upload_service_media_url"));
            } else if (index == activity2.getWitnessSignRequest()) {
                activity2.setWitnessSignUrl(resultData.getString(
                        "intent_upload_service_media_url"));
            } else if (index == activity2.getRpSignRequest()) {
                activity2.setRpSignUrl(resultData.getString(
                        "intent_upload_service_media_url"));

            }

            // Resetting to zero before the media upload lets the next round of signature results
            // count from scratch.
            if (activity2.getUploadCount() == activity2.getRpSignType()) {
                // reset the signature counter
                activity2.setUploadCount(0);

                new DecimalFormat("#.##");

                // upload the media, then submit the injury report
                MediaUtils.uploadMediaWithDefaults(activity2,
                        activity2.getMediaList(),
                        new InjurySubmitListener(activity2),
                        activity2.getTaggedChildren().get(0).getChildId(),
                        null,
                        48);
            }
        } else {
            activity.showMessageRes(
                    R.string.injury_report_media_fails);
            activity.hideLoading();
            // A null bundle reports failure and zeroes the counter, discarding the uploads counted
            // so far.
            activity.setUploadCount(0);
        }
    }
}
