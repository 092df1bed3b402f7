/*
 * Runs one of two presenter actions as a callback, chosen by the type code fixed at construction.
 * With type 0, accept hides the notification presenter's loading indicator and ignores the value.
 * With any other type, accept saves the value as daily info.
 */
package app.notification;

import com.google.gson.JsonArray;

import app.dailyinfo.DailyInfoPresenter;
import app.mvp.BaseView;

import hd.o_2;

public final class CallbackConsumer implements vl.e_2, o_2.a_2 {
    public final int type;
    public final Object target;

    public CallbackConsumer(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        Object target = this.target;
        // The target must match the type: 0 needs a NotificationPresenter and any other value a
        // DailyInfoPresenter, or the cast throws.
        switch (i) {
            case 0: {
                NotificationPresenter notificationPresenter = (NotificationPresenter) target;
                BaseView view = notificationPresenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                return;
            }
            default: {
                DailyInfoPresenter dailyInfoPresenter = (DailyInfoPresenter) target;
                JsonArray array = (JsonArray) obj;
                dailyInfoPresenter.saveDailyInfo(array, false);
                return;
            }
        }
    }

    @Override
    public final void b(Object obj) {
        ((tb.i_2) obj).b0();
    }
}
