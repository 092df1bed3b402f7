/*
 * Handles a click on either a menu row or a calendar day, chosen by the type given at
 * construction. A menu click goes to the menu adapter's listener with the row's data index and
 * entity. A calendar click looks up that day's availability entity and passes it to the calendar's
 * date listener.
 */
package app.children;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.ui.view.CasualCalendarView;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    // 0: click on a menu child item, otherwise a click on a calendar day
    public final int type;
    /**
     * For type 0, holder is a MenuAdapter, first is the clicked BaseEntity and second is its
     * MenuChildViewHolder; otherwise holder is a CalendarAdapter, first is a CalendarViewHolder
     * and second is the CasualCalendarView.
     */
    public final RecyclerView.Adapter holder;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final MenuAdapter menuAdapter = (MenuAdapter) this.holder;
                final BaseEntity entity = (BaseEntity) this.first;
                final MenuAdapter.MenuChildViewHolder menuChildViewHolder = (MenuAdapter.MenuChildViewHolder) this.second;
                // Stays -1 when the row has no adapter position or no binder, and the listener
                // then gets -1; otherwise the binder maps the adapter position to a data index.
                int toDataIndex = -1;
                int adapterPosition = menuChildViewHolder.getAdapterPosition();
                app.menu.MenuAdapter<?, ?, ?, ?> binder = menuChildViewHolder.binder;
                if (binder != null && adapterPosition != -1) {
                    toDataIndex = binder.toDataIndex(adapterPosition);
                }
                menuAdapter.listener.onItemClick(toDataIndex, view, entity);
            }
            return;
            default: {
                final CasualCalendarView.CalendarAdapter calendarAdapter = (CasualCalendarView.CalendarAdapter) this.holder;
                final RecyclerView.ViewHolder calendarViewHolder = (CasualCalendarView.CalendarAdapter.CalendarViewHolder) this.first;
                final CasualCalendarView casualCalendarView = (CasualCalendarView) this.second;
                final int view_TYPE_ITEM = CasualCalendarView.CalendarAdapter.CalendarViewHolder.VIEW_TYPE_ITEM;
                final List<DayAvailabilityEntity> entities = calendarAdapter.entities;
                // A holder no longer in the adapter reports NO_POSITION and is ignored, which
                // keeps entities.get away from an invalid index.
                if (calendarViewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    break;
                }
                final DayAvailabilityEntity dayAvailabilityEntity = entities.get(calendarViewHolder.getAbsoluteAdapterPosition());
                final CasualCalendarView.OnDateClickListener dateClickListener = casualCalendarView.dateClickListener;
                // The day's entity and absolute position go to onDateLongClick; with no listener
                // set, the click does nothing.
                if (dateClickListener != null) {
                    dateClickListener.onDateLongClick(calendarViewHolder.getAbsoluteAdapterPosition(), dayAvailabilityEntity);
                }
                break;
            }
        }
    }

    public ItemClickListener(final RecyclerView.Adapter holder, final Object first, final Object second, final int type) {
        this.type = type;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }
}
