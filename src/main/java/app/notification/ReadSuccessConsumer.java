/*
 * Success handler for a mark-read request: passes its captured position to the view's
 * onReadSuccess, and does nothing once the view has detached.
 */
package app.notification;

public final class ReadSuccessConsumer implements vl.e_2 {
    public final NotificationPresenter presenter;
    public final int position;

    public ReadSuccessConsumer(NotificationPresenter notificationPresenter, int i) {
        this.presenter = notificationPresenter;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        NotificationView notificationView = this.presenter.view;
        if (notificationView != null) {
            notificationView.onReadSuccess(this.position);
        }
    }
}
