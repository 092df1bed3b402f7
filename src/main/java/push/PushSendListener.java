/*
 * On dialog confirmation, sends the typed push message to the chosen recipient group. It reads the
 * message from push_edt_msg, shows loading on the presenter's view, and builds a JSON body from
 * the session's centre, user and token plus "Message" and "MessageFor". The request carries a
 * PushSendCallback bound to the same presenter, which hides loading and reports success.
 * messageFor is fixed when the listener is built.
 */
package push;

import android.content.DialogInterface;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.listener.LogFormatter;

import app.analytics.UserSession;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class PushSendListener implements DialogInterface.OnClickListener {
    public final PushNotificationActivity activity;
    public final String messageFor;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialState = PushNotificationActivity.INITIAL_STATE;
        KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
        String str = this.messageFor;
        KotlinIntrinsics.checkNotNullParameter(str, "$msgFor");
        PushPresenter presenter = this.activity.getPresenter();
        // String.valueOf turns a null text into the string "null" rather than throwing.
        String valueOf = String.valueOf(((CustomEditText) this.activity.findCachedView(ViewIds.push_edt_msg)).getText());
        PushView pushView = (PushView) presenter.view;
        if (pushView != null) {
            pushView.showLoading();
        }
        // The credentials are read from UserSession at click time, not when the listener was
        // constructed.
        JsonObject credentials = new JsonObject();
        credentials.addProperty("CentreId", UserSession.getCentreId());
        credentials.addProperty("Centre", UserSession.getCentreName());
        credentials.addProperty("UserId", UserSession.getUserId());
        credentials.addProperty("Token", UserSession.getToken());
        JsonObject body = LogFormatter.addPairs(credentials, "Message", valueOf, "MessageFor", str);
        f20.d(body, "notification", credentials).dataApi.pushNotification(body).x(new PushSendCallback(presenter));
    }

    public PushSendListener(PushNotificationActivity pushNotificationActivity, String str) {
        this.activity = pushNotificationActivity;
        this.messageFor = str;
    }
}
