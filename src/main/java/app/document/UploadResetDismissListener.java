/*
 * Dismiss listener that sets FileUploadService's static cancelled flag whenever its dialog closes.
 * The kind field picks a branch that reads one activity's DEFAULT_INT constant, but each branch
 * then sets the same flag, so every kind ends with cancelled set to true.
 */
package app.document;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity;
import au.com.dortelio.ui.postfeedback.add.AddPostFeedbackActivity;

public final class UploadResetDismissListener implements DialogInterface.OnDismissListener {
    public final int kind; // 0 = StaffAddDocumentActivity, else AddPostFeedbackActivity

    public UploadResetDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                int staffFlag = StaffAddDocumentActivity.DEFAULT_INT;
                FileUploadService.cancelled = true;
                break;
            default:
                int feedbackFlag = AddPostFeedbackActivity.DEFAULT_INT;
                FileUploadService.cancelled = true;
        }
    }
}
