/*
 * Handles a button on the add-private-note dialog. It dismisses the dialog when there is one,
 * then, depending on the flag it was built with, calls the activity's uploadMedia.
 */
package app.privatenote;

import android.content.DialogInterface;

import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;

import ui.KotlinIntrinsics;

public final class PrivateNoteDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean proceed;
    public final AddPrivateNoteActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddPrivateNoteActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        // Dismissal comes first, so the dialog is closed before the upload starts; a null dialog
        // is simply skipped.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Only a listener built with proceed true starts the upload; a false one just closes
        // the dialog.
        if (this.proceed) {
            activity.uploadMedia();
        }
    }

    public PrivateNoteDialogClickListener(boolean z, AddPrivateNoteActivity activity) {
        this.proceed = z;
        this.activity = activity;
    }
}
