/*
 * Passes the body of a notification request to ApiCalls.handleResponse, together with a
 * NotificationListParser bound to the same activity. The parser turns the JSON into an
 * unread-count broadcast. Failures use the inherited ApiCallback handling.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.ApiCallback;

import io.Call;
import io.Response;
import en.b0_2;
import ui.KotlinIntrinsics;

public final class NotificationSyncCallback extends ApiCallback<b0_2> {
    public final Activity activity;

    public NotificationSyncCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void onResponse(Call<b0_2> call, Response<b0_2> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        b0_2 body = response.body;
        Activity activity = this.activity;
        ApiCalls.handleResponse(activity, body, new NotificationListParser(activity));
    }
}
