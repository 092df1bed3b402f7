/*
 * Packs several small callbacks around a single captured object, f$0. accept chooses by
 * $r8$classId: 0 hides loading on a StaffPresenter's view, 1 shows the value as a user list on a
 * CalvoTorPresenter's view, and 2 calls onDiaryResult(0, false) and then hides loading on a
 * DalveLixPresenter's view. Any other id calls onPollResult(null, false) on a PostActionCallback.
 * then forwards a task outcome to a TaskCompletion, whenAvailable registers a handler with a
 * LazyDeferred, and invoke wraps event flags for a player listener.
 */
package callbacks;

import tasks.TaskCompletion;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import events.Flags;
import events.ListenerRegistry;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import executors.SharedExecutors;

import app.dalvelix.DalveLixPresenter;
import app.dalvelix.DalveLixView;
import app.postview.listeners.PostActionCallback;
import calvotor.CalvoTorPresenter;
import calvotor.CalvoTorView;

import player.Player;
import player.PlayerImpl;

import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.EmptyDeferred;
import components.LazyDeferred;

import rx.ValueConsumer;

import ui.KotlinIntrinsics;

public final class TaskCallbacks implements ValueConsumer,
ListenerRegistry.FinishedEvent,
Deferred,
TaskContinuation {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * Does not read f$0; the flags reach the listener wrapped in a new Player.Events.
     */
    @Override // events.ListenerRegistry.FinishedEvent
    public final void invoke(Object listener, Flags flags) {
        int i = PlayerImpl.DEFAULT_ID;
        ((Player.EventListener) listener).onEvents(new Player.Events(flags));
    }

    @Override // rx.ValueConsumer
    public final void accept(Object value) {
        // Only case 1 uses the value, cast to List; the other branches ignore it.
        switch (this.$r8$classId) {
            case 0:
                StaffPresenter staffPresenter = (StaffPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(staffPresenter, "this$0");
                StaffView staffView = (StaffView) staffPresenter.view;
                if (staffView != null) {
                    staffView.hideLoading();
                    return;
                }
                return;
            case 1:
                CalvoTorPresenter calvoTorPresenter = (CalvoTorPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(calvoTorPresenter, "this$0");
                CalvoTorView calvoTorView = (CalvoTorView) calvoTorPresenter.view;
                if (calvoTorView != null) {
                    calvoTorView.showUsers((List) value);
                    return;
                }
                return;
            case 2:
                DalveLixPresenter dalveLixPresenter = (DalveLixPresenter) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(dalveLixPresenter, "this$0");
                DalveLixView dalveLixView = (DalveLixView) dalveLixPresenter.view;
                if (dalveLixView != null) {
                    // The arguments are fixed, 0 and false, whatever value arrived.
                    dalveLixView.onDiaryResult(0, false);
                }
                DalveLixView dalveLixView2 = (DalveLixView) dalveLixPresenter.view;
                if (dalveLixView2 != null) {
                    // The view is read again, so hiding loading is skipped if it detached during
                    // onDiaryResult.
                    dalveLixView2.hideLoading();
                    return;
                }
                return;
            default:
                PostActionCallback postActionCallback = (PostActionCallback) this.f$0;
                KotlinIntrinsics.checkNotNullParameter(postActionCallback, "$callback");
                // The callback always gets null and false; the incoming value is not passed on.
                postActionCallback.onPollResult(null, false);
                return;
        }
    }

    @Override // tasks.TaskContinuation
    public final Object then(TaskHandle task) {
        TaskCompletion completion = (TaskCompletion) this.f$0;
        ExecutorService executorService = SharedExecutors.executor;
        if (task.isSuccessful()) {
            completion.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with no exception throws NullPointerException here instead of
            // completing with null.
            Objects.requireNonNull(exception);
            completion.setException(exception);
        }
        return null;
    }

    @Override // deferred.Deferred
    public final void whenAvailable(DeferredHandler handler) {
        LazyDeferred lazyDeferred = (LazyDeferred) this.f$0;
        // The queue update and the delegate call run under one lock on the LazyDeferred, so they
        // are not interleaved with other code synchronised on that instance.
        synchronized (lazyDeferred) {
            // The handler is queued only while the delegate is an EmptyDeferred; the call below
            // passes it to the current delegate in either case.
            if (lazyDeferred.delegate instanceof EmptyDeferred) {
                lazyDeferred.pendingHandlers.add(handler);
            }
            lazyDeferred.delegate.whenAvailable(handler);
        }
    }

    public /* synthetic */ TaskCallbacks(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
