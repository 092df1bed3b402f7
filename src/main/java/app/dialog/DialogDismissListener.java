/*
 * Click handler that closes its dialog on any button press, whatever kind it was built with.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Any int is accepted, since every branch reaches a dismiss call.
     */
    public DialogDismissListener(int count) {
        kind = count;
    }
}
