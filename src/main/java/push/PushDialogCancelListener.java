/*
 * Dialog button listener that reopens the recipient menu on the PushNotificationActivity it holds;
 * the dialog and button index are ignored.
 */
package push;

import android.content.DialogInterface;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;

import ui.KotlinIntrinsics;

public final class PushDialogCancelListener implements DialogInterface.OnClickListener {
    public final PushNotificationActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialState = PushNotificationActivity.INITIAL_STATE;
        // A null activity fails here, before the menu call is reached.
        KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.showRecipientMenu();
    }

    public PushDialogCancelListener(PushNotificationActivity pushNotificationActivity) {
        this.activity = pushNotificationActivity;
    }
}
