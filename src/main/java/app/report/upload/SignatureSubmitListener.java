/*
 * Handles submit on the signature dialog. It checks that something was drawn, then starts the
 * signature upload, whose result continues in UploadResultCallback and, from there, in the
 * non-attendance request.
 */
package app.report.upload;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import app.config.ApiCalls;
import kotlin.jvm.internal.Intrinsics;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

public final class SignatureSubmitListener implements View.OnClickListener {

    public final SignatureView mSignView;

    public final UpcomingDaysActivity atc;

    public final ReportEntity report;

    public final CustomEditText commentInput;

    public final AlertDialog dialog;

    public SignatureSubmitListener(SignatureView mSignView, UpcomingDaysActivity atc, ReportEntity report, CustomEditText commentInput, AlertDialog dialog) {
        this.mSignView = mSignView;
        this.atc = atc;
        this.report = report;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SignatureView signView = this.mSignView;
        // An empty pad shows a prompt and returns before dismiss, so the dialog stays open for
        // another try.
        if (signView.isSignatureEmpty()) {
            this.atc.showMessageRes(R.string.must_sign_signature);
            return;
        }
        // Loading stays visible across the upload and the request that follows;
        // UploadResultCallback or NonAttendanceCallback hides it.
        this.atc.showLoading();
        String comment = String.valueOf(this.commentInput.getText());
        Bitmap bitmap = signView.getSignaturePad().getSignatureBitmap();
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        UploadResultCallback uploadResultCallback = new UploadResultCallback(this.atc, this.report, comment);
        ApiCalls.uploadSignatureBitmap(this.atc, bitmap, uploadResultCallback);
        // The dialog closes as soon as the upload starts, without waiting for its result.
        this.dialog.dismiss();
    }
}
