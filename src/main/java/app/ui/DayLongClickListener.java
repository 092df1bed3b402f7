/*
 * Long-press handler for one day cell of a CasualCalendarView: it finds the day entity at the
 * cell's adapter position and, only when that day is valid and has an event, passes it to the
 * view's date click listener and consumes the press.
 */
package app.ui;

import android.view.View;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.ui.view.CasualCalendarView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayLongClickListener implements View.OnLongClickListener {

    public final CasualCalendarView.CalendarAdapter.CalendarViewHolder holder;

    public final CasualCalendarView.CalendarAdapter adapter;

    public final CasualCalendarView calendarView;

    public DayLongClickListener(CasualCalendarView.CalendarAdapter adapter,
                                CasualCalendarView.CalendarAdapter.CalendarViewHolder holder,
                                CasualCalendarView calendarView) {
        this.adapter = adapter;
        this.holder = holder;
        this.calendarView = calendarView;
    }

    @Override
    public final boolean onLongClick(View it) {
        CasualCalendarView.CalendarAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CasualCalendarView.CalendarAdapter.CalendarViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$1");
        CasualCalendarView view = this.calendarView;
        Intrinsics.checkNotNullParameter(view, "this$2");
        // The adapter's entities must be set before any long press, and holder.getAbsoluteAdapterPosition() must index into
        // that list.
        List entities = (List) adapter.entities;
        Intrinsics.checkNotNull(entities);
        DayAvailabilityEntity day = (DayAvailabilityEntity) entities.get(holder.getAbsoluteAdapterPosition());
        boolean handled = false;
        if (day.isValid() && day.isHasEvent()) {
            // The listener is read at press time, so one set on the view after this handler was
            // built is still used; a null listener is skipped.
            CasualCalendarView.OnDateClickListener listener = view.dateClickListener;
            if (listener != null) {
                listener.onDateSelected(day);
            }

            // The press counts as handled even with no listener set; for any other day false is
            // returned so the press is not consumed.
            handled = true;
        }
        return handled;
    }
}
