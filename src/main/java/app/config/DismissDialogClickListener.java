package app.config;

import android.content.DialogInterface;

/** Dialog click listener that dismisses the dialog. */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so any button dismisses the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
