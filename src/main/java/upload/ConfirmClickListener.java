/*
 * Dialog button handler that dismisses the dialog and, only when built with finish set to true,
 * starts the upload activity's post.
 */
package upload;

import android.content.DialogInterface;

import au.com.dortelio.ui.upload.UploadActivity;

import ui.KotlinIntrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        // The dialog is dismissed in both cases, so with finish false the click only closes it.
        if (finish) {
            UploadActivity.uploadPost(activity);
        }
    }

    public final UploadActivity activity;
    public final boolean finish;

    public ConfirmClickListener(boolean z, UploadActivity uploadActivity) {
        this.finish = z;
        this.activity = uploadActivity;
    }
}
