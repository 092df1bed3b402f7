/*
 * View contract that the notification presenter and callbacks report delete, read and list results
 * to.
 */
package app.notification;

import app.mvp.BaseView;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

public interface NotificationView extends BaseView {
    void onDeleteSuccess(int i);

    void onReadSuccess(int i);

    void showNotifications(List<NotificationEntity> list, boolean z);
}
