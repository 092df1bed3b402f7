/*
 * View contract for push screens; PushSendCallback calls onNotificationSent after a send response.
 */
package push;

import app.mvp.BaseView;

public interface PushView extends BaseView {
    void onNotificationSent();
}
