/*
 * Dialog button handler that shows the fragment's loading indicator and then asks its presenter to
 * delete every notification in one request.
 */
package app.notification;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final NotificationFragment fragment;

    public DialogClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NotificationFragment notificationFragment = this.fragment;
        // Loading is shown before the request starts, so it is visible while the request runs.
        notificationFragment.showLoading();
        // Position -1 and id "all" address every notification at once
        notificationFragment.getPresenter().deleteNotification(-1, "all");
    }
}
