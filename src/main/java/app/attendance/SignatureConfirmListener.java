/*
 * Confirm-button handler for a signature dialog. It does nothing while the signature pad is empty.
 * Otherwise it takes the pad's bitmap and uploads it, passing the dialog and the child, date and
 * sign-in parent values on to `SignatureUploadCallback`, which finishes the request.
 */
package app.attendance;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import app.config.ApiCalls;
import app.resources2.ViewIds;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.view.SignatureView;

public final class SignatureConfirmListener implements View.OnClickListener {
    public SignatureConfirmListener(View view, AttendanceModeActivity attendanceModeActivity, AlertDialog alertDialog, String string, String string2, String string3) {
        this.view = view;
        this.activity = attendanceModeActivity;
        this.dialog = alertDialog;
        this.childId = string;
        this.attendanceDate = string2;
        this.signInParentId = string3;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        String string = this.signInParentId;
        AttendanceModeActivity attendanceModeActivity = this.activity;
        String string2 = this.childId;
        String string3 = this.attendanceDate;
        int dialog_update_signature_sv = ViewIds.dialog_update_signature_sv;
        View view2 = this.view;
        // On an empty pad the click does nothing; upload only goes ahead once it is signed.
        if (((SignatureView) view2.findViewById(dialog_update_signature_sv)).isSignatureEmpty()) {
            return;
        }
        // The bitmap is fetched once and goes both to the upload and to the callback, which
        // recycles it afterwards.
        Bitmap bitmap = ((SignatureView) view2.findViewById(dialog_update_signature_sv)).getSignaturePad().getSignatureBitmap();
        // The callback's constructor takes child id, attendance date and sign-in parent id in that
        // order. Swapping the arguments would send wrong fields to the server.
        ApiCalls.uploadSignatureBitmap(attendanceModeActivity, bitmap, new SignatureUploadCallback(bitmap, alertDialog, attendanceModeActivity, string2, string3, string));
    }

    public final AlertDialog dialog;

    public final AttendanceModeActivity activity;

    public final View view;

    public final String attendanceDate;

    public final String childId;

    public final String signInParentId;

}
