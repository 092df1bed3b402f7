/*
 * On any dismissal of the dialog it listens to, sets the static FileUploadService.cancelled flag
 * to true; nothing here ever sets it back.
 */
package app.privatenote;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;

public final class PrivateNoteDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = AddPrivateNoteActivity.DEFAULT_VALUE;
        FileUploadService.cancelled = true;
    }
}
