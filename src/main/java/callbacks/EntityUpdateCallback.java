/*
 * Bundles three small callbacks around one captured object. accept treats the value as the
 * BaseEntity result of a staff update: it shows a confirmation only when the result is
 * "staff_updated", then hides loading whether or not it matched. invoke reports a PlayerImpl's
 * current state to a listener, and then copies a finished task's result or exception into a
 * TaskCompletion. Each method casts f$0 to its own type, so an instance suits only the role
 * matching the object it was built with.
 */
package callbacks;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import tasks.TaskCompletion;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import events.ListenerRegistry;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import executors.SharedExecutors;

import player.Player;
import player.PlayerImpl;

import observers.ObserverHub;

import rx.ValueConsumer;

import ui.KotlinIntrinsics;

import app.crashlytics.NativeAdData;

public final class EntityUpdateCallback implements ValueConsumer,
NativeAdData.Callback,
ListenerRegistry.Event,
TaskContinuation,
ObserverHub.Listener {
    public final /* synthetic */ Object f$0;

    @Override // rx.ValueConsumer
    public final void accept(Object value) {
        StaffPresenter staffPresenter = (StaffPresenter) this.f$0;
        BaseEntity baseEntity = (BaseEntity) value;
        KotlinIntrinsics.checkNotNullParameter(staffPresenter, "this$0");
        // A null entity or a null or different result skips the message without error, since
        // areEqual handles null.
        if (baseEntity != null && KotlinIntrinsics.areEqual(baseEntity.getResult(), "staff_updated")) {
            StaffView staffView = (StaffView) staffPresenter.view;
            if (staffView != null) {
                staffView.showMessageRes(R.string.employee_details_updated);
            }
        }
        // This runs after the check, so loading ends for unexpected and null results too.
        StaffView staffView2 = (StaffView) staffPresenter.view;
        if (staffView2 != null) {
            staffView2.hideLoading();
        }
    }

    @Override // ads.NativeAdData.Callback
    public final void invoke(Object listener) {
        PlayerImpl player = (PlayerImpl) this.f$0;
        ((Player.EventListener) listener).onStateChanged(player.currentState);
    }

    @Override // tasks.TaskContinuation
    public final Object then(TaskHandle task) {
        TaskCompletion completion = (TaskCompletion) this.f$0;
        ExecutorService executorService = SharedExecutors.executor;
        // On failure, requireNonNull throws NullPointerException if the task reports no exception,
        // rather than passing null on to the completion.
        if (task.isSuccessful()) {
            completion.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            completion.setException(exception);
        }
        // The return value is always null; this continuation only forwards the outcome.
        return null;
    }

    public /* synthetic */ EntityUpdateCallback(Object obj) {
        this.f$0 = obj;
    }
}
