/*
 * Dialog button handler whose only job is to dismiss the dialog. The type given at construction
 * selects a branch, and both branches dismiss.
 */
package app.excursion;

import android.content.DialogInterface;

import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // Type 0 checks for a null dialog first; any other type calls dismiss directly.
        switch (this.type) {
            case 0: {
                int i11 = ExcursionActivity.START_INDEX;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
            default: {
                int i12 = MessageView.zero;
                dialogInterface.dismiss();
                return;
            }
        }
    }

    public DismissDialogListener(int i10) {
        super();
        this.type = i10;
    }
}
