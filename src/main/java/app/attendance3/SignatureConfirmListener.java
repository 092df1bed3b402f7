/*
 * Handles OK in the signature dialog: requires a signature and then a PIN, dismisses the dialog,
 * and passes the PIN, action and signature bitmap to the owner's PinVerifier.
 */
package app.attendance3;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

import app.config.UiUtils;
import app.resources2.ViewIds;

public final class SignatureConfirmListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final AttendanceDialogManager owner;
    public final AttendanceCallback callback;
    public final View view;

    public SignatureConfirmListener(View view, BaseActivity baseActivity, AlertDialog alertDialog,
            AttendanceDialogManager attendanceDialogManager, int i, AttendanceCallback attendanceCallback) {
        this.view = view;
        this.activity = baseActivity;
        this.dialog = alertDialog;
        this.owner = attendanceDialogManager;
        this.action = i;
        this.callback = attendanceCallback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AttendanceDialogManager attendanceDialogManager = this.owner;
        AttendanceCallback attendanceCallback = this.callback;
        // The signature is checked first; an empty pad shows must_sign_signature and keeps the
        // dialog open even when the PIN is filled.
        if (((SignatureView) this.view.findViewById(ViewIds.centre_check_in_sv)).isSignatureEmpty()) {
            this.activity.showMessageRes(R.string.must_sign_signature);
            return;
        }
        CustomEditText customEditText = (CustomEditText) this.view.findViewById(ViewIds.dialog_attendance_pin_edt);
        // A PIN that fails validateRequired also leaves the dialog open, and no message is shown
        // here.
        if (UiUtils.validateRequired(customEditText)) {
            String valueOf = String.valueOf(((CustomEditText) this.view.findViewById(ViewIds.dialog_attendance_pin_edt)).getText());
            this.dialog.dismiss();
            // The bitmap is taken from the pad at click time; UserLoginCallback uploads it later
            // for the responsible-person actions.
            attendanceDialogManager.verifier.verifyPin(this.activity, valueOf, i, ((SignatureView) this.view.findViewById(ViewIds.centre_check_in_sv)).getSignaturePad().getSignatureBitmap(), attendanceCallback);
        }
    }
}
