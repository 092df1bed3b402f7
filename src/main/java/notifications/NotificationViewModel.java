/*
 * Presenter for NotificationView with no members of its own; NotificationCallback reads its view.
 */
package notifications;

import app.mvp.BasePresenter;

public final class NotificationViewModel extends BasePresenter<NotificationView> {
}
