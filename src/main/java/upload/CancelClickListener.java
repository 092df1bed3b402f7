/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package upload;

import android.content.DialogInterface;

import ui.KotlinIntrinsics;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
