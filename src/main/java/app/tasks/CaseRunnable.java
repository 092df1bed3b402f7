/*
 * Runs one of several small UI or media actions on a target object, with the int id choosing both
 * the action and the type that target is cast to. Id 1 opens a camera and starts its preview, and
 * id 2 builds a list of Monday dates for a timesheet view. Ids 3 to 5 and the default branch
 * forward to a task, a callback or a view method. The class holds no state beyond its two
 * constructor fields, so each run repeats the same action.
 */
package app.tasks;

import android.hardware.Camera;

import app.camera.VideoCaptureFragment;
import app.config.UiUtils;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.myweeklytimesheets.MyWeeklyTimeSheetsActivity;

import app.timesheet.TimeSheetPresenter;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.turingtechnologies.materialscrollbar.Handle;
import com.turingtechnologies.materialscrollbar.MaterialScrollBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import media.Task;

import app.timesheet.TimeSheetView;
import session.Callback;

import ui.KotlinIntrinsics;

public final class CaseRunnable implements Runnable {
    public final int id;

    public final Object target;

    public CaseRunnable(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                ((CursorCallback) this.target).getClass();
                Collections.emptyList();
                throw null;
            }
            case 1: {
                final VideoCaptureFragment videoCaptureFragment = (VideoCaptureFragment) this.target;
                final int default_VALUE = VideoCaptureFragment.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(videoCaptureFragment, "this$0");
                try {
                    // Any exception from opening the camera or starting the preview is shown to
                    // the user as a dialog instead of propagating.
                    final Camera open = Camera.open(videoCaptureFragment.getCameraId());
                    KotlinIntrinsics.checkNotNullExpressionValue(open, "open(mCurrentCamera)");
                    // The fragment's camera field is set before startPreview, which runs only
                    // after a successful open.
                    videoCaptureFragment.camera = open;
                    videoCaptureFragment.startPreview();
                }
                catch (Exception ex) {
                    final BaseActivity activityOrThrow = videoCaptureFragment.getActivityOrThrow();
                    final String message = ((Throwable) ex).getMessage();
                    // An exception without a message fails this check instead of reaching the
                    // dialog.
                    KotlinIntrinsics.checkNotNull(message);
                    UiUtils.showMessageDialog(activityOrThrow, message);
                }
                break;
            }
            case 2: {
                final MyWeeklyTimeSheetsActivity myWeeklyTimeSheetsActivity = (MyWeeklyTimeSheetsActivity) this.target;
                final int default_INDEX = MyWeeklyTimeSheetsActivity.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(myWeeklyTimeSheetsActivity, "this$0");
                final TimeSheetPresenter timeSheetPresenter = (TimeSheetPresenter) myWeeklyTimeSheetsActivity.getPresenter();
                final ArrayList list = new ArrayList<>();
                final Calendar instance = Calendar.getInstance();
                // Calendar constants: 2 is MONDAY, field 5 is DATE and field 7 is DAY_OF_WEEK.
                instance.setFirstDayOfWeek(2);
                // Starts 370 days back so that the 370 one-day steps below end on today.
                instance.add(5, -370);
                // Mondays of the past year; n counts them to give the current week's index
                int j = 1;
                int n = 0;
                // Each step moves one day forward before the check, so the days checked run from
                // 369 days ago through today; a span of 370 days holds 52 or 53 Mondays.
                while (j < 371) {
                    instance.add(5, 1);
                    int n2 = n;
                    if (instance.get(7) == 2) {
                        list.add(instance.getTime());
                        n2 = n + 1;
                    }
                    ++j;
                    n = n2;
                }
                // Adds the Mondays of the next 60 days (8 or 9 of them) after the past ones; these
                // aren't counted in n.
                for (int i = 1; i < 61; ++i) {
                    instance.add(5, 1);
                    if (instance.get(7) == 2) {
                        list.add(instance.getTime());
                    }
                }
                final TimeSheetView timeSheetView = (TimeSheetView) timeSheetPresenter.view;
                if (timeSheetView != null) {
                    // n - 1 is the index of the latest Monday on or before today; for example,
                    // with 53 past Mondays it is 52, the last entry before the future ones.
                    timeSheetView.setDayRosters(n - 1, list);
                    break;
                }
                break;
            }
            case 3: {
                final Task task = (Task) this.target;
                final int b = Task.Config.defaultValue;
                task.execute();
                break;
            }
            case 4: {
                ((Callback) this.target).onResult(null);
                break;
            }
            case 5: {
                final StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                final int t0 = StyledPlayerControlView.T0;
                styledPlayerControlView.n();
                break;
            }
            default: {
                final Handle handle = ((MaterialScrollBar) this.target).D;
                handle.H = false;
                handle.invalidate();
                break;
            }
        }
    }
}
