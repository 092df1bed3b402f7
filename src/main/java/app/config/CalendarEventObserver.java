/*
 * Receives calendar entities from an RxJava stream and adds each one whose start date falls in the
 * chosen month to the device calendar through UiUtils.addCalendarEvent. The activity's loading
 * indicator is hidden when the stream ends, whether it completes or fails. A success message is
 * shown only on completion.
 */
package app.config;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Calendar;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import ui.KotlinIntrinsics;

public final class CalendarEventObserver implements Observer<CalendarEntity> {
    public final BaseActivity activity;
    /**
     * Compared with Calendar.MONTH, so it is zero-based (0 is January); -1 turns the filter off.
     */
    public final int month;

    public CalendarEventObserver(int i, BaseActivity baseActivity) {
        this.month = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        KotlinIntrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onComplete() {
        BaseActivity baseActivity = this.activity;
        baseActivity.hideLoading();
        baseActivity.showMessageRes(R.string.msg_events_added);
    }

    @Override
    public final void onNext(CalendarEntity calendarEntity) {
        CalendarEntity calendarEntity2 = calendarEntity;
        KotlinIntrinsics.checkNotNullParameter(calendarEntity2, "calendarEntity");
        Calendar instance = Calendar.getInstance();
        KotlinIntrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        BaseEntity.DateEntity startDate = calendarEntity2.getStartDate();
        KotlinIntrinsics.checkNotNull(startDate);
        instance.setTimeInMillis(startDate.getDate());
        // Field 2 is Calendar.MONTH, read in the device's default time zone. For example, a start
        // date in mid-March gives 2, so it is added when month is 2 or -1.
        int i = instance.get(2);
        int i2 = this.month;
        // A month of -1 accepts events from every month.
        if (i == i2 || i2 == -1) {
            UiUtils.addCalendarEvent(this.activity, calendarEntity2);
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Only the loading indicator is hidden on error; no message is shown.
        KotlinIntrinsics.checkNotNullParameter(th, "e");
        this.activity.hideLoading();
    }
}
