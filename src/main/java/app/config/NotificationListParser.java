/*
 * Parses a JSON array of notifications with Gson and keeps only the unread ones. The resulting
 * list goes to UnreadNotificationObserver, which broadcasts the count. NotificationSyncCallback
 * creates it as the JSON callback for ApiCalls.handleResponse.
 */
package app.config;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.List;

import au.com.dortelio.entity.NotificationEntity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import schedulers.Schedulers;
import ui.KotlinIntrinsics;

public final class NotificationListParser implements ApiCalls.JsonResultCallback {
    public final Activity activity;

    public NotificationListParser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonResult(String str, boolean z) {
        // When the flag is false the string is ignored and nothing is broadcast.
        if (z) {
            try {
                // Malformed JSON throws into the empty catch below, so no broadcast is sent; a
                // JSON null gives a null list, which is also skipped.
                List list = (List) new Gson().fromJson(str, new NotificationListType().getType());
                if (list != null) {
                    Activity activity = this.activity;
                    KotlinIntrinsics.checkNotNullParameter(activity, "ctx");
                    // subscribeOn moves the source to the IO scheduler, while observeOn sits
                    // before toList, so the list collection and onSuccess run on the main thread.
                    Observable source = Observable.fromIterable((Iterable) list);
                    // Only unread notifications pass; their count is broadcast once the list is
                    // collected.
                    source.filter(item -> !((NotificationEntity) item).isRead()).observeOn(AndroidSchedulers.mainThread()).toList().subscribeOn(Schedulers.IO).subscribe(new UnreadNotificationObserver(activity));
                }
            } catch (Exception unused) {
            }
        }
    }
}
