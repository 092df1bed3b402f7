/*
 * Click handler for the signature dialog's confirm button. Once the pad is signed, it shows
 * loading, reads the comment, and uploads the signature bitmap. The report and comment travel in
 * an UploadResultCallback, which records the non-attendance once the upload answers;
 * AttendanceResultCallback then hides the loading state.
 */
package app.syralin;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.childrenattendances.ChildrenAttendancesActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

import app.config.ApiCalls;

public final class SignatureConfirmListener implements View.OnClickListener {
    public final SignatureView signatureView;
    public final ChildrenAttendancesActivity activity;
    public final ReportEntity report;
    public final CustomEditText commentInput;
    public final AlertDialog dialog;

    public SignatureConfirmListener(
            SignatureView signatureView,
            ChildrenAttendancesActivity activity,
            ReportEntity report,
            CustomEditText commentInput,
            AlertDialog dialog) {
        this.signatureView = signatureView;
        this.activity = activity;
        this.report = report;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty pad is asked for a signature; the upload only runs once it is signed.
        if (signatureView.isSignatureEmpty()) {
            activity.showMessageRes(R.string.must_sign_signature);
            return;
        }
        activity.showLoading();
        // The comment is read now and copied into the callback, because the dialog holding the
        // input is dismissed right after.
        String comment = String.valueOf(commentInput.getText());
        Bitmap bitmap = signatureView.getSignaturePad().getSignatureBitmap();
        ApiCalls.uploadSignatureBitmap(activity, bitmap,
            new UploadResultCallback(activity, report, comment));
        // The dialog closes as soon as the upload starts. The loading state stays up until the
        // upload or the attendance callback hides it.
        dialog.dismiss();
    }
}
