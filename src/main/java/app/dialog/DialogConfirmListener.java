/*
 * Click handler for a confirmation dialog that closes the dialog and, when its flag is set, starts
 * the media upload on the activity it was built with. The constructor fixes the flag, activity and
 * kind; onClick then casts the activity to the screen that the kind selects and calls that
 * screen's upload step.
 */
package app.dialog;

import android.content.DialogInterface;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;

import ui.KotlinIntrinsics;

/**
 * kind 0 targets AddMessageActivity, any other kind AddWelreVanActivity; activity must match
 * or the cast fails.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final boolean flag;
    public final BaseViewModelActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AddMessageActivity messageActivity = (AddMessageActivity) activity;
                KotlinIntrinsics.checkNotNullParameter(messageActivity, "this$0");
                // A null dialog skips only the dismiss; the upload below still runs when the flag
                // is set.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // With a false flag the click only closes the dialog and nothing is uploaded or
                // posted.
                if (flag) {
                    messageActivity.uploadMediaThenPost();
                }
                break;
            }
            default:
                AddWelreVanActivity staffActivity = (AddWelreVanActivity) activity;
                KotlinIntrinsics.checkNotNullParameter(staffActivity, "this$0");
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (flag) {
                    staffActivity.uploadMedia();
                }
                break;
        }
    }

    public DialogConfirmListener(boolean flag, BaseViewModelActivity activity, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }
}
