/*
 * Dialog button listener that dismisses its dialog; kind 0 checks for a null dialog first, and any
 * other kind calls dismiss directly.
 */
package app.home;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    public final int kind;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (kind == 0) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    public DismissClickListener(int i) {
        kind = i;
    }
}
