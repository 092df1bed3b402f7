/*
 * On dialog dismissal, sets cancellation flags both on the upload activity's presenter and in the
 * static field of FileUploadService.
 */
package upload;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.upload.UploadActivity;

import ui.KotlinIntrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UploadActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        // Both flags are set however the dialog was closed, so every dismissal counts as
        // cancelling the upload.
        activity.getPresenter().cancelled = true;
        FileUploadService.cancelled = true;
    }

    public final UploadActivity activity;

    public DismissListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }
}
