/*
 * Dialog button handler that dismisses the dialog for either type value.
 */
package app.quasadex;

import android.content.DialogInterface;

import au.com.dortelio.ui.quasadex.QuasaDexActivity;

import app.help.SettingFragment;

import xm.i_2;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 passes the dialog to i_2.f before dismissing it; any other type dismisses only a
        // non-null dialog and otherwise does nothing. The locals read from static fields are
        // unused.
        switch (type) {
            case 0: {
                int defaultPosition = QuasaDexActivity.DEFAULT_POSITION;
                i_2.f(dialogInterface, "dialog");
                dialogInterface.dismiss();
                break;
            }
            default: {
                int defaultZero = SettingFragment.DEFAULT_ZERO;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    break;
                }
                break;
            }
        }
    }
}
