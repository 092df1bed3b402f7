/*
 * When its dialog is dismissed for any reason, sets the static cancelled flag on
 * FileUploadService.
 */
package app.dialog;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;

public final class MessageDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        int value = AddMessageActivity.NO_VALUE;
        FileUploadService.cancelled = true;
    }
}
