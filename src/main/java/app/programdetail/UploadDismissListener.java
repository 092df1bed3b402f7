/*
 * Marks media uploads as cancelled when a dialog is dismissed. It sets the shared
 * FileUploadService.cancelled flag, which UploadResultListener checks and EvaluationSubmitListener
 * clears before each upload.
 */
package app.programdetail;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {
    public UploadDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultCode = ProgramDetailActivity.DEFAULT_CODE;
        FileUploadService.cancelled = true;
    }
}
