/*
 * Shared callback whose kind and target pick one of several unrelated jobs: delivering presenter
 * results to views, checking a time picker minute, notifying player listeners, installing the
 * native crash component, registering a config manager, and running a callable for a single-value
 * emitter. Each method casts target to the type it needs, so a dispatcher built with the wrong
 * target fails with ClassCastException when that method runs. Presenter views are read at the
 * moment of use and skipped when null.
 */
package app.dispatch;

import android.util.Log;

import app.privatenote2.PrivateNotesPresenter;
import app.privatenote2.PrivateNotesView;

import app.sellitem.SellItemPresenter;
import app.sellitem.SellItemView;

import app.ui.handlers.AttendanceReportPresenter;
import app.ui.handlers.ReportAttendanceGrouper;
import app.ui.handlers.SwitchedConsumer;
import app.ui.handlers.SwitchedTaskHandler;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import androidx.fragment.app.FragmentManager;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.boardcard.AddBoardCardPresenter;
import app.board.AddBoardCardView;

import report.ReportPresenter;
import report.ReportView;

import io.reactivex.internal.operators.single.SingleFromCallable;

import listeners.ListenerSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import config.ConfigEvents;
import config.ConfigManager;
import config.ConfigRegistry;

import crash.NativeComponent;
import crash.NativeComponentProxy;

import deferred.DeferredHandler;
import deferred.ValueProvider;

import playback.Player;
import playback.PlayerCore;

import io.reactivex.SingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import schedulers.Schedulers;

import observers.ConsumerObserver;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import disposal.DisposableState;

import emitters.CreateSingle;

import errors.ErrorFactory;

import signals.Signal;

import ui.KotlinIntrinsics;

public final class EventDispatcher implements Consumer, ListenerSet.Event, DeferredHandler, ConfigEvents.Handler {
    public final int kind;
    public final Object target;

    // Checks the candidate minute against the dialog's allowed time range.
    public final boolean isValidSelection(int value) {
        // The target must be the picker layout. The hour and second come from its current time and
        // only the minute is replaced, so a shown 10:15:00 and a value of 40 are checked as
        // 10:40:00.
        RadialPickerLayout layout = (RadialPickerLayout) this.target;
        Timepoint time = new Timepoint(layout.getTime().getHour(), value, layout.getTime().getSecond());
        TimePickerDialog dialog = FragmentManager.findFragment(layout);
        // The dialog's checker reports an out-of-range time, so the result is negated; it checks
        // at the finest unit the dialog shows.
        return !dialog.isOutOfRange(time, 1);
    }

    @Override public final void accept(Object object) {
            int i = this.kind;
            Object target = this.target;
        // Kinds 1 to 4 have their own branches; every other value, including 0, takes the default
        // report-filter branch.
        switch (i) {
            case 4:
// Kind 4 passes the notes list to the view before hiding loading; with no view attached nothing
// happens.
List notes = (List) object;
PrivateNotesPresenter privateNotesPresenter = (PrivateNotesPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) privateNotesPresenter, "this$0");
PrivateNotesView view = (PrivateNotesView) privateNotesPresenter.view;
if (view != null) {
        KotlinIntrinsics.checkNotNullExpressionValue(notes, "notes");
        view.showNotes(notes);
        view.hideLoading();
        return;
    }
        return;
            case 3:
// Kind 3 handles a failure: the throwable is not read, and the view's button state is only set to
// (false, true).
Throwable throwable = (Throwable) object;
SellItemPresenter sellItemPresenter = (SellItemPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) sellItemPresenter, "this$0");
SellItemView view2 = (SellItemView) sellItemPresenter.view;
if (view2 != null) {
        view2.setButtonState(false, true);
        return;
    }
        return;
            case 2:
// Kind 2 counts the card as deleted only when the result equals "card_deleted". Loading is hidden
// afterwards whether or not the deletion succeeded.
BaseEntity entity2 = (BaseEntity) object;
AddBoardCardPresenter addBoardCardPresenter = (AddBoardCardPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) addBoardCardPresenter, "this$0");
AddBoardCardView view3 = (AddBoardCardView) addBoardCardPresenter.view;
if (view3 != null) {
        view3.showCardDeleted(KotlinIntrinsics.areEqual((Object) entity2.getResult(), (Object) "card_deleted"));
    }
AddBoardCardView view4 = (AddBoardCardView) addBoardCardPresenter.view;
if (view4 != null) {
        view4.hideLoading();
    }
        return;
            case 1:
// Kind 1 moves grouping off the main thread: the grouper runs as a callable on
// Schedulers.background. Its outcome comes back on the main thread to the two kind-0 handlers
// built around the same presenter.
List<ReportEntity> attendances = (List) object;
AttendanceReportPresenter attendanceReportPresenter = (AttendanceReportPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) attendanceReportPresenter, "this$0");
KotlinIntrinsics.checkNotNullExpressionValue(attendances, "it");
new SingleFromCallable<>(new ReportAttendanceGrouper(attendanceReportPresenter, attendances))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.background)
                                .subscribe(new ConsumerObserver<>(new SwitchedConsumer(0, attendanceReportPresenter), new SwitchedTaskHandler(0, attendanceReportPresenter)));
        return;
            default:
// The default kind keeps only reports whose isAttending is true, in their original order. For five
// reports with two attending, showReports gets those two; an empty input shows an empty list.
List<ReportEntity> attendances2 = (List) object;
ReportPresenter reportPresenter = (ReportPresenter) target;
KotlinIntrinsics.checkNotNullParameter((Object) reportPresenter, "this$0");
KotlinIntrinsics.checkNotNullExpressionValue(attendances2, "attendances");
ArrayList attending = new ArrayList();
for (Object next : (Iterable) attendances2) {
        if (((ReportEntity) next).isAttending()) {
                attending.add(next);
                }
    }
ReportView view5 = (ReportView) reportPresenter.view;
if (view5 != null) {
        view5.showReports(attending);
        return;
    }
        return;
        }
            }

    /**
     * As a ListenerSet event, pushes the player core's current state to the listener it is given.
     */
    @Override
    public final void invoke(Object obj) {
((Player.Listener) obj).onCurrentStateChanged(((PlayerCore) this.target).currentState);
    }

    /**
     * The target must be the native-component proxy. The debug line is written only when the
     * FirebaseCrashlytics tag is loggable at debug level (3). The component is then taken from the
     * provider and stored in the proxy.
     */
    @Override
    public final void handle(Object provider) {
NativeComponentProxy proxy = (NativeComponentProxy) this.target;
proxy.getClass();
if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable) null);
    }
    proxy.component.set((NativeComponent) ((ValueProvider) provider).get());
    }

    @Override
    public final void dispatch(Object obj, ConfigManager.Callback callback) {
// The target manager is registered with ConfigRegistry before the signal fires, so registration is
// in place ahead of anything the signal sets off.
ConfigManager manager = (ConfigManager) this.target;
Signal signal = (Signal) obj;
HashMap<Integer, HashSet<Integer>> groups = ConfigManager.ID_GROUPS;
manager.getClass();
ConfigRegistry.INSTANCE.register(manager);
signal.fire();
    }

    // Delivers the callable's result once, unless the emitter was already disposed.
    public final void runCallable(CreateSingle.Emitter emitter) throws Exception {
        Callable callable = (Callable) this.target;
try {
    Object call = callable.call();
    // The emitter is first checked for DISPOSED, then set to DISPOSED with getAndSet and the old
    // value checked again. A caller that finds DISPOSED at either check delivers nothing, so a
    // repeat call or a call after disposal is a no-op.
    if (emitter.get() != DisposableState.DISPOSED) {
            Disposable disposable = (Disposable) emitter.getAndSet(DisposableState.DISPOSED);
            if (disposable != DisposableState.DISPOSED) {
                    SingleObserver observer = emitter.downstream;
                    try {
                // A null from the callable reaches the observer as onError with the message below,
                // never as onSuccess.
                if (call == null) {
                            observer.onError(ErrorFactory.create("onSuccess called with a null value."));
                        } else {
                            observer.onSuccess(call);
                        }
            } finally {
                            // The disposable held before the swap is disposed after delivery even
                            // if the observer throws.
                            if (disposable != null) {
                                disposable.dispose();
                            }
        }
        }
    }
} catch (Throwable th2) {
        // Any throwable from the callable, the observer or the dispose step lands here and goes to
        // signalError.
        emitter.signalError(th2);
    }
    }

    /**
     * The kind only matters to accept; target must have the type that the called method casts it
     * to.
     */
    public EventDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
