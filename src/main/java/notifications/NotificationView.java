/*
 * View contract that receives notification lists together with the refresh flag
 * NotificationCallback was created with.
 */
package notifications;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

import app.mvp.BaseView;

public interface NotificationView extends BaseView {
    void showNotifications(List<NotificationEntity> notifications,
                           boolean isLoadedFirst);
}
