/*
 * Displays a month as a Monday-first grid of day cells in a RecyclerView, with Previous and Next
 * buttons that move between months. The constructors call init, which inflates the layout, wires
 * up the adapter and the buttons, and records today's date. updateCalendar builds one
 * CalendarEntity per cell: the padding days from the previous month, each day of the current
 * month, and padding days from the next month up to a full week. It then gives that list to
 * CalendarAdapter, whose bind step colours the cells and marks events. The month buttons move
 * mCalendar and notify OnDateChangeListener; they do not rebuild the grid.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class CalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Lengths of the months for a non-leap year, indexed by Calendar.MONTH (0 is January);
     * updateCalendar adds the leap day itself.
     */
    public final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Maps view ids to views already found by findCachedView, so lookups after the first skip
     * findViewById.
     */
    public final LinkedHashMap viewCache;
    public CalendarAdapter mAdapter;
    /**
     * Anchor for the month on display; the month buttons change it and updateCalendar reads it.
     */
    public Calendar mCalendar;
    /**
     * today, currentMonth and currentYear are set once in init and are used only to mark today's
     * cell.
     */
    public int today;
    public int currentMonth;
    private int currentYear;

    public OnDateChangeListener onDateChange;

    /**
     * Events to mark in the grid; only each event's start date is compared, and a null list means
     * no cell is marked.
     */
    public List<CalendarEntity> events;

    public interface OnDateChangeListener {

        void onMonthChanged(int month, int year);

    }

    /**
     * Holds the cell list produced by updateCalendar; updateCalendar replaces it and then calls
     * notifyDataSetChanged.
     */
    public final class CalendarAdapter extends RecyclerView.Adapter {

        public List<CalendarEntity> entities;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new DayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar,
                viewGroup, false));
        }

        /**
         * Every branch sets the text colour, the icon visibility and the today-marker visibility,
         * because recycled holders still carry values from earlier cells.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            String day = entities.get(position).getDay();
            dayViewHolder.dayText.setText(day);
            int resId;
            // Event cells get white text over an icon chosen by event type; types 1, 2 and 3 each
            // have their own drawable.
            if (entities.get(position).isHasEvent()) {
                dayViewHolder.dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                switch (entities.get(position).getEventType()) {
                    case 1:
                        resId = R.drawable.ic_calendar_event_up_coming;
                        break;
                    case 2:
                        resId = R.drawable.ic_calendar_event_absent;
                        break;
                    case 3:
                        resId = R.drawable.ic_calendar_event_casual;
                        break;
                    // Any other type uses the generic event icon, unless the centre-closed flag
                    // replaces it.
                    default:
                        resId = R.drawable.ic_calendar_event;
                        if (entities.get(position).isCentreClosed()) {
                            resId = R.drawable.ic_calendar_centre_closed;
                        }
                        break;
                }
                dayViewHolder.eventIcon.setImageResource(resId);
            } else {
                // A cell with no event is coloured by precedence: Sunday first, then a day of the
                // current month, otherwise the padding-day colour.
                TextView textView = dayViewHolder.dayText;
                if (entities.get(position).isSun()) {
                    resId = R.color.calendar_btn_add;
                } else if (entities.get(position).isValid()) {
                    resId = R.color.colorPrimary;
                } else {
                    resId = R.color.view_calendar_disabled_item;
                }
                textView.setTextColor(ContextCompat.getColor(getContext(), resId));
            }
            dayViewHolder.todayMarker.setVisibility(entities.get(position).isToday() ?
                View.VISIBLE : View.INVISIBLE);
            dayViewHolder.eventIcon.setVisibility(
                entities.get(position).isHasEvent() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public final int getItemCount() {
            // The list is null until updateCalendar first runs, so the grid is empty until then.
            if (entities == null) {
                return 0;
            }
            return entities.size();
        }

        public final class DayViewHolder extends RecyclerView.ViewHolder {

            public final CustomClickTextView dayText;
            public final android.widget.ImageView eventIcon;
            public final android.widget.ImageView todayMarker;

            public DayViewHolder(View view) {
                super(view);
                CustomClickTextView customClickTextView = view.findViewById(R.id.item_calendar_txt_date);
                this.dayText = customClickTextView;
                android.widget.ImageView eventImageView = view.findViewById(R.id.item_calendar_imv_event);
                this.eventIcon = eventImageView;
                ImageView todayImageView = view.findViewById(R.id.item_calendar_imv_today);
                this.todayMarker = todayImageView;
            }
        }

    }

    public final int getMonth() {
        return this.mCalendar.get(Calendar.MONTH);
    }

    public final int getYear() {
        return this.mCalendar.get(Calendar.YEAR);
    }

    /**
     * The header shows the month as "MMM yyyy" in US English, for example "Mar 2024".
     */
    public final void updateCalendar() {
        ((CustomTextView) findCachedView(R.id.calendar_view_txt_date)).setText(new SimpleDateFormat
            ("MMM yyyy", Locale.US).format(new Date(this.mCalendar.getTimeInMillis())));
        List<CalendarEntity> entities = new ArrayList<>();
        int month = this.mCalendar.get(Calendar.MONTH);
        int prevMonthDays = 0;
        // For a month whose previous month is February in a leap year, the previous month's length
        // is raised to 29 in the switch below.
        int monthDays = this.daysInMonth[month];
        if (month == 0) {
            prevMonthDays = this.daysInMonth[11];
        } else {
            prevMonthDays = this.daysInMonth[(month - 1)];
        }
        // Cursor that starts on the 1st of the month shown and advances one day per cell through
        // the current-month and trailing loops.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(this.mCalendar.get(Calendar.YEAR), month, 1);
        if (gregorianCalendar.isLeapYear(gregorianCalendar.get(Calendar.YEAR))) {
            switch (month) {
                // Case 1 is February, which gets 29 days; case 2 is March, whose previous month is
                // February.
                case 1:
                    monthDays++;
                    break;
                case 2:
                    prevMonthDays++;
                    break;
                default:
                    break;
            }
        }
        // Days shown before the 1st so that weeks start on Monday
        int leadingDays = gregorianCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a month that starts on Wednesday
        // (4) gets 2 leading cells and one that starts on Sunday gets -1 + 7 = 6.
        if (leadingDays < 0) {
            leadingDays += 7;
        }
        GregorianCalendar calendar = (GregorianCalendar) gregorianCalendar.clone();
        while (leadingDays > 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -leadingDays);
            CalendarEntity leadingEntity = new CalendarEntity();
            leadingEntity.setTime(calendar.getTimeInMillis());
            leadingEntity.setValid(false);
            // With 2 leading cells after a 31-day month, the labels come out as 30 and then 31.
            leadingEntity.setDay(String.valueOf((prevMonthDays - leadingDays) + 1));
            entities.add(leadingEntity);
            leadingDays--;
        }
        if (1 <= monthDays) {
            int lastDay = monthDays;
            int dayOfMonth = 1;
            while (true) {
                CalendarEntity dayEntity = new CalendarEntity();
                dayEntity.setTime(gregorianCalendar.getTimeInMillis());
                dayEntity.setValid(true);
                dayEntity.setDay(String.valueOf(dayOfMonth));
                // DAY_OF_WEEK 1 is Sunday; the adapter gives these cells their own text colour.
                if (gregorianCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
                    dayEntity.setSun(true);
                }
                // Today is matched by year, month and day.
                if (getYear() == this.currentYear && month == this.currentMonth && dayOfMonth == this.today) {
                    // mCalendar is not changed inside this method, so getYear() is the year being
                    // shown.
                    dayEntity.setToday(true);
                }
                // The cloned calendar is reused here as scratch for each event's start time, which
                // is then compared with the cursor.
                if (this.events != null) {
                    for (CalendarEntity event : events) {
                        BaseEntity.DateEntity startDate = event.getStartDate();
                        //noinspection ConstantConditions
                        calendar.setTimeInMillis(startDate.getDate());
                        // The fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the
                        // match is on the calendar day and ignores the time.
                        if (gregorianCalendar.get(1) == calendar.get(1)
                            && gregorianCalendar.get(2) == calendar.get(2)
                            && gregorianCalendar.get(5) == calendar.get(5)) {
                            dayEntity.setHasEvent(true);
                            dayEntity.setEventType(event.getEventType());
                            dayEntity.setCentreClosed
                                (event.isCentreClosed());
                            // If several events fall on the same day, the first one in the list
                            // sets the icon.
                            break;
                        }
                    }
                }
                entities.add(dayEntity);
                // After the last day this leaves the cursor on the 1st of the next month, where
                // the trailing cells begin.
                gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
                if (dayOfMonth == lastDay) {
                    break;
                } else {
                    dayOfMonth++;
                }
            }
        }
        int size = entities.size();
        // Padding completes the last week, for example 2 leading + 30 days = 32 cells, 32 % 7 = 4,
        // so 3 trailing cells are added and the total is 35.
        int remainder = size % 7;
        if (remainder != 0) {
            int trailingDays = 7 - remainder;
            if (1 <= trailingDays) {
                int trailingDay = 1;
                while (true) {
                    CalendarEntity trailingEntity = new CalendarEntity();
                    trailingEntity.setTime(gregorianCalendar.getTimeInMillis());
                    trailingEntity.setValid(false);
                    trailingEntity.setDay(String.valueOf(trailingDay));
                    entities.add(trailingEntity);
                    if (gregorianCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
                        trailingEntity.setSun(true);
                    }
                    gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    if (trailingDay == trailingDays) {
                        break;
                    }
                    trailingDay++;
                }
            }
        }
        // The whole list is replaced and the full grid redrawn, with no diff.
        mAdapter.entities = entities;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The constructors call this after creating viewCache, because findCachedView needs the map.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true);
        mAdapter = new CalendarAdapter();
        getContext();
        GridLayoutManagerWrapper recyclerViewWrapper = new GridLayoutManagerWrapper();
        ((RecyclerView) findCachedView(R.id.calendar_view_recycle_view)).setLayoutManager(recyclerViewWrapper);
        ((RecyclerView) findCachedView(R.id.calendar_view_recycle_view)).setAdapter(mAdapter);
        // Today's date is taken from this instance before any month button can move it.
        mCalendar = Calendar.getInstance(Locale.US);
        today = mCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = getMonth();
        currentYear = getYear();
        ((ImageButton) findCachedView(R.id.calendar_view_btn_next_month)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.calendar_view_btn_prev_month)).setOnClickListener(this);
    }

    /**
     * Moves the anchor by one month; Calendar rolls the year over, so January minus one is
     * December of the previous year.
     */
    @Override
    public final void onClick(@NotNull View view) {
        switch (view.getId()) {
            case R.id.calendar_view_btn_next_month:
                mCalendar.add(Calendar.MONTH, 1);
                break;
            case R.id.calendar_view_btn_prev_month:
                mCalendar.add(Calendar.MONTH, -1);
                break;
        }
        // The listener gets a zero-based month, and redrawing the grid is left to the caller
        // through updateCalendar.
        if (onDateChange != null) {
            onDateChange.onMonthChanged(getMonth(), getYear());
        }
    }

    public final void setOnDateChangeListener(@NotNull OnDateChangeListener onDateChangeListener) {
        onDateChange = onDateChangeListener;
    }

    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        // A missing view is not cached, so looking up that id again calls findViewById again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    public CalendarView(@NonNull Context context) {
        super(context);
        // Must be assigned before init, which reads the cache through findCachedView.
        viewCache = new LinkedHashMap();
        init(context);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap();
        init(context);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewCache = new LinkedHashMap();
        init(context);
    }

}
