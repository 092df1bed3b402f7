/*
 * SingleObserver that broadcasts how many notifications it received through LocalBroadcastManager.
 * It uses the action intent_update_unread_notification and puts the count in the
 * intent_unread_notification extra. Local broadcasts reach only receivers registered in the same
 * process. Errors are dropped without a broadcast, so listeners keep whatever count they had
 * before.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import ui.KotlinIntrinsics;

public final class UnreadNotificationObserver implements SingleObserver<List<? extends NotificationEntity>> {
    public final Context context;

    public UnreadNotificationObserver(Activity activity) {
        this.context = activity;
    }

    @Override
    public final void onSuccess(List<? extends NotificationEntity> list) {
        List<? extends NotificationEntity> list2 = list;
        KotlinIntrinsics.checkNotNullParameter(list2, "notificationEntities");
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this.context);
        KotlinIntrinsics.checkNotNullExpressionValue(instance, "getInstance(ctx)");
        Intent intent = new Intent("intent_update_unread_notification");
        // The count is the list size: three unread notifications send 3, and an empty list still
        // sends 0.
        intent.putExtra("intent_unread_notification", list2.size());
        instance.sendBroadcast(intent);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        KotlinIntrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onError(Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(th, "e");
    }
}
