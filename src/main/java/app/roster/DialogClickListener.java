/*
 * Dialog button handler whose action is fixed by the type given at construction. Type 0 requests
 * the calendar write and read permissions through an Rx pipeline and hands each result to a
 * MultiHandler tied to the activity. Every other type logs the user out through the navigator and
 * then finishes the activity.
 */
package app.roster;

import android.content.DialogInterface;

import app.attendance.MultiHandler;
import app.config.NavigatorHolder;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.roster.RosterActivity;

import functions.RxFunctions;


import observers.ConsumerObserver;

import permissions.PermissionRequester;
import permissions.PermissionTransformer;

import io.reactivex.Observable;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final BaseActivity activity;

    public DialogClickListener(int type, BaseActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index i is never consulted; the action depends on type alone.
        switch (type) {
            case 0:
                int defaultPageIndex = RosterActivity.defaultPageIndex;
                // Type 0 requires the activity to be a RosterActivity, or this cast throws
                // ClassCastException.
                final RosterActivity activity1 = (RosterActivity) activity;
                PermissionRequester permissionRequester = new PermissionRequester(activity1);
                String[] calendarPermissions = new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                Observable trigger = Observable.just(PermissionRequester.TRIGGER);
                // The transformer is applied to a one-item trigger stream, and the source it
                // returns is what gets subscribed below.
                io.reactivex.ObservableSource permissionResults = new PermissionTransformer(permissionRequester, calendarPermissions).apply(trigger);
                Objects.requireNonNull(permissionResults, "source is null");
                MultiHandler resultHandler = new MultiHandler(5, activity1);
                RxFunctions.ErrorConsumer errorConsumer = RxFunctions.ERROR_CONSUMER;
                permissionResults.subscribe(new ConsumerObserver<>(resultHandler, errorConsumer));
                break;
            default:
                NavigatorHolder.Navigator.logOut(activity);
                // finish runs only after logOut has returned.
                activity.finish();
                break;

        }
    }
}
