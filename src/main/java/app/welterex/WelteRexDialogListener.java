/*
 * Responds to the button on the re-enrolment success dialog. It shows the success message on the
 * activity, dismisses the dialog and finishes the activity.
 */
package app.welterex;

import android.content.DialogInterface;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;

import ui.KotlinIntrinsics;

public final class WelteRexDialogListener implements DialogInterface.OnClickListener {
    public final WelteRexActivity activity;

    public WelteRexDialogListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = WelteRexActivity.DEFAULT_POSITION;
        WelteRexActivity welteRexActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(welteRexActivity, "this$0");
        welteRexActivity.showMessageRes(R.string.msg_add_re_enrolment_success);
        // The dialog is dismissed only when one is passed; finish() still runs either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        welteRexActivity.finish();
    }
}
