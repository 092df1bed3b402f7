/*
 * Shows one month as a Monday-first grid of day cells in a RecyclerView, with previous and next
 * buttons that step the month. A single Calendar holds the shown month. The buttons move it and
 * report the new month and year to the change listener. updateCalendar rebuilds the cell list from
 * that Calendar and from the entities list, marking days that have a matching attendance date. The
 * inner adapter sets each cell's colours, background and form icon from those cell entities, and
 * uses selectedChildId to tell booked days apart.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DayAvailabilityEntity;

import report.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.children.ItemClickListener;

import app.resources2.ViewIds;

import app.datetime.DateUtils2;

import compat.ColorResources;

import app.ui.DayLongClickListener;

public final class CasualCalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Owns the cell list that updateCalendar replaces as a whole on each rebuild.
     */
    public CalendarAdapter mAdapter;

    /**
     * Holds the month being shown. Only its year and month are read when the grid is built, and
     * the buttons shift it by one month at a time.
     */
    public Calendar mCalendar;

    public OnDateChangeListener dateChangeListener;

    public OnDateClickListener dateClickListener;

    /**
     * Month lengths for a common year, indexed by Calendar month (0 = January). updateCalendar
     * adds the leap day itself.
     */
    public final int[] daysInMonth = new int[] { 31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31 };

    /**
     * Read by the adapter to decide whether a day with an event is drawn as booked.
     */
    public String selectedChildId;

    /**
     * Availability records matched to grid days by attendance date. When null, no day gets an
     * event. It must be set before updateCalendar runs for events to show.
     */
    public List<DayAvailabilityEntity> entities;

    /**
     * Keyed by view id and filled lazily by getCachedView.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a child view once and keeps it for later calls.
    public final View getCachedView(int view){
        View cache = viewCache.get(view);
        if (cache == null){
            cache = this.findViewById(view);
            // Only views that are found get cached, so an id absent from the layout is searched
            // again on each call.
            if (cache != null){
                viewCache.put(view, cache);
            }
        }
        return cache;
    }

    public CasualCalendarView(Context context) {
        super(context);
        init(context);
    }

    public CasualCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CasualCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout into this view before any lookup, because getCachedView searches this
     * view's children. The grid stays empty until updateCalendar fills the adapter.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true);
        mAdapter = new CalendarAdapter();
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper();
        ((RecyclerView) getCachedView(ViewIds.calendar_view_recycle_view)).setLayoutManager(layoutManager);
        ((RecyclerView) getCachedView(ViewIds.calendar_view_recycle_view)).setAdapter(mAdapter);
        // Starts at the current date. Only its month and year matter to the grid.
        mCalendar = Calendar.getInstance(Locale.US);
        ((ImageButton) getCachedView(ViewIds.calendar_view_btn_next_month)).setOnClickListener(this);
        ((ImageButton) getCachedView(ViewIds.calendar_view_btn_prev_month)).setOnClickListener(this);
    }

    public final int getMonth() {
        // Field 2 is Calendar.MONTH, so the result is zero-based (0 = January).
        return mCalendar.get(2);
    }

    public final int getYear() {
        // Field 1 is Calendar.YEAR.
        return mCalendar.get(1);
    }

    @Override
    public final void onClick(View view) {
        // Only changes the month and notifies. The grid is not rebuilt here, so it shows the new
        // month only once updateCalendar runs. Calendar.add rolls the year: January minus one
        // month gives December of the previous year.
        switch (view.getId()) {
            case R.id.calendar_view_btn_next_month:
                mCalendar.add(Calendar.MONTH, 1);
                break;
            case R.id.calendar_view_btn_prev_month:
                mCalendar.add(Calendar.MONTH, -1);
                break;
        }
        // The listener is called even when the id matches neither case, and then it gets the
        // unchanged month.
        if (dateChangeListener != null) {
            dateChangeListener.onMonthChanged(getMonth(), getYear());
        }
    }

    public final void setOnClickDateListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public final void setOnDateChangeListener(OnDateChangeListener onDateChange) {
        dateChangeListener = onDateChange;
    }

    public final void setSelectedChildId(String selectChildId) {
        this.selectedChildId = selectChildId;
    }

    /**
     * Rebuilds the whole cell list in three parts: trailing days of the previous month, every day
     * of the shown month, then leading days of the next month until the last row has seven cells.
     * It then hands the list to the adapter.
     */
    public final void updateCalendar() {
        TextView mTxtDate = ((CustomTextView) getCachedView(ViewIds.calendar_view_txt_date));
        String date = new SimpleDateFormat("MMM yyyy", Locale.US).format(
                new Date(mCalendar.getTimeInMillis()));
        mTxtDate.setText(date);
        ArrayList<DayAvailabilityEntity> items = new ArrayList<>();
        GregorianCalendar cal;
        int monthValue = mCalendar.get(2);
        int daysInMonth = this.daysInMonth[monthValue];
        int prevMonthDays = monthValue == 0 ? this.daysInMonth[11] : this.daysInMonth[monthValue - 1];
        int yearValue = mCalendar.get(1);
        // Works from the first of the month, so the day of month held in mCalendar does not
        // matter.
        cal = new GregorianCalendar(yearValue, monthValue, 1);
        // Leap-year fix-up: February itself gets 29 days when shown, and when March is shown the
        // previous-month count becomes 29, so the leading cells are labelled correctly.
        boolean dateBoolean = cal.isLeapYear(cal.get(1));
        if (dateBoolean) {
            switch (monthValue) {
                case 1:
                    daysInMonth++;
                    break;
                case 2:
                    prevMonthDays++;
                    break;
            }
        }
        // Weeks start on Monday, so count the days shown before the 1st.
        int firstDay = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting 2 makes Monday 0, and
        // Sunday's -1 wraps to 6. A month starting on Wednesday (4) gets 2 leading cells, and one
        // starting on Sunday gets 6.
        int rotatedFirstDay = firstDay - 2;
        rotatedFirstDay = rotatedFirstDay < 0 ? rotatedFirstDay + 7 : rotatedFirstDay;
        // A copy, so the leading-cell and event-matching steps can move it without disturbing cal,
        // which walks the shown month.
        GregorianCalendar mCal = (GregorianCalendar) cal.clone();

        for (int i = rotatedFirstDay; i > 0; i--) {
            mCal.add(Calendar.DAY_OF_YEAR, -i);
            DayAvailabilityEntity entity = new DayAvailabilityEntity();
            entity.setTime(mCal.getTimeInMillis());
            entity.setValid(false);
            // Labels count up to the last day of the previous month: with 31 days and 2 leading
            // cells, i = 2 gives 30 and i = 1 gives 31.
            entity.setDay(String.valueOf((prevMonthDays - i) + 1));
            items.add(entity);
        }

        // Each pass adds one valid cell for day j and advances cal by one day, including after the
        // last day. So cal ends on the first of the next month, ready for the trailing cells.
        int j = 1;
        while (j <= daysInMonth) {
            DayAvailabilityEntity entity = new DayAvailabilityEntity();
            entity.setTime(cal.getTimeInMillis());
            entity.setValid(true);
            entity.setDay(String.valueOf(j));

            // 1 is Calendar.SUNDAY. The flag selects the Sunday text colour in the adapter.
            if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
                entity.setSun(true);
            }
            List<DayAvailabilityEntity> availabilityEntities =
                    this.entities;
            if (availabilityEntities != null) {
                // Scans every record for every day. The first record whose attendance date has the
                // same year, month and day as cal is used, and the scan stops there.
                for (DayAvailabilityEntity mEvent : availabilityEntities) {
                    // Reuses mCal as scratch space to hold each record's parsed date.
                    mCal.setTimeInMillis(DateUtils2.parseToMillis(
                            mEvent.getNorroTia() != null ? mEvent.getNorroTia().getAttendanceDate() : null,
                            "yyyy-MM-dd"));
                    if (cal.get(Calendar.YEAR) == mCal.get(Calendar.YEAR)) {
                        if (cal.get(Calendar.MONTH) == mCal.get(Calendar.MONTH)) {
                            if (cal.get(
                                    Calendar.DAY_OF_MONTH) == mCal.get(Calendar.DAY_OF_MONTH)) {
                                entity.setHasEvent(true);
                                entity.setFee(mEvent.getFee());
                                entity.setVacancy(mEvent.getVacancy());
                                entity.setBookedChildIds(mEvent.getBookedChildIds());
                                entity.setNorroTia(mEvent.getNorroTia());
                                entity.setSelected(mEvent.isSelected());
                                // A day has a form when the record's excursion id is non-empty, or
                                // failing that, when its form builder id is non-empty. If both are
                                // null or empty, the day has no form.
                                String excursionsId = mEvent.getNorroTia() != null
                                        ? mEvent.getNorroTia().getExcursionsId() : null;
                                boolean hasForm;
                                if (excursionsId == null || excursionsId.length() == 0) {
                                    String formBuildersId = mEvent.getNorroTia() != null
                                            ? mEvent.getNorroTia().getFormBuildersId() : null;
                                    hasForm = !(formBuildersId == null || formBuildersId.length() == 0);
                                } else {
                                    hasForm = true;
                                }
                                entity.setHasForm(hasForm);
                                break;
                            }
                        }
                    }
                }
            }
            items.add(entity);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            if (j != daysInMonth) {
                j++;
                continue;
            }
            break;
        }
        // Fill the last week with days of the next month.
        int size = items.size() % 7;
        if (size != 0) {
            int len = 7 - size;
            for (int k = 1; k <= len; k++) {
                DayAvailabilityEntity entity = new DayAvailabilityEntity();
                entity.setTime(cal.getTimeInMillis());
                entity.setValid(false);
                entity.setDay(String.valueOf(k));
                items.add(entity);
                if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
                    entity.setSun(true);
                }
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        // Replaces the list and redraws every cell; no per-item change notices are sent.
        mAdapter.entities = items;
        mAdapter.notifyDataSetChanged();
    }

    public interface OnDateChangeListener {

        /**
         * Receives the zero-based month and the year after a button press.
         */
        void onMonthChanged(int month, int year);
    }

    public interface OnDateClickListener {

        void onDateSelected(DayAvailabilityEntity item);

        void onDateLongClick(int position, DayAvailabilityEntity item);
    }

    public final class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
        public List<DayAvailabilityEntity> entities;

        public CalendarAdapter() {
        }

        @Override
        public final int getItemCount() {
            // A null list, as before the first updateCalendar, shows an empty grid.
            return entities == null ? 0 : entities.size();
        }

        @Override
        public final CalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_casual_calendar, viewGroup, false);
            return new CalendarViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(CalendarViewHolder calendarViewHolder, int i) {
            DayAvailabilityEntity entity = entities.get(i);
            String day = entity.getDay();
            DayAvailabilityEntity mEntity = entity;
            TextView mTxtDate = calendarViewHolder.dateText;
            mTxtDate.setText(day);
            // Three styling cases. Cells outside the month are greyed. Days with an event use the
            // booked or the event background, depending on selectedChildId, with white text. Other
            // days use the normal background, with a separate text colour for Sundays.
            if (!mEntity.isValid()) {
                calendarViewHolder.parentLayout.setBackgroundResource(
                        R.drawable.bg_item_casual_calendar_disable);
                mTxtDate.setTextColor(ColorResources.ColorResolver.resolve(getContext(),
                        R.color.view_calendar_disabled_item));
            } else {
                if (mEntity.isHasEvent()) {
                    View view;
                    if (mEntity.isBooked(selectedChildId)) {
                        view = calendarViewHolder.parentLayout;
                        view.setBackgroundResource(R.drawable.bg_item_casual_calendar_booked);
                    } else {
                        view = calendarViewHolder.parentLayout;
                        view.setBackgroundResource(R.drawable.bg_item_casual_calendar_event);
                    }
                    mTxtDate.setTextColor(ColorResources.ColorResolver.resolve(getContext(), R.color.white));
                } else {
                    boolean day2 = mEntity.isSun();
                    calendarViewHolder.parentLayout.setBackgroundResource(
                            R.drawable.bg_item_casual_calendar_normal);
                    mTxtDate.setTextColor(ColorResources.ColorResolver.resolve(getContext(),
                            day2 ? R.color.calendar_btn_add : R.color.colorPrimary));
                }
            }
            int formVisible;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the icon keeps its space when hidden.
            calendarViewHolder.formIcon.setVisibility(
                    mEntity.isHasForm() ? (formVisible = 0) : (formVisible = 4));
            // The event icon is hidden for every cell; events show only through the background.
            calendarViewHolder.eventIcon.setVisibility(View.INVISIBLE);
            // The background set above is drawn fully opaque (255) for a selected day and dimmed
            // to 150 otherwise.
            Drawable drawable = calendarViewHolder.parentLayout.getBackground();
            drawable.setAlpha(mEntity.isSelected() ? 255 : 150);
        }

        public final class CalendarViewHolder extends RecyclerView.ViewHolder {
            public static final int VIEW_TYPE_ITEM = 0;
            public final FrameLayout parentLayout;
            public final CustomClickTextView dateText;
            public final ImageView eventIcon;
            public final ImageView formIcon;

            public CalendarViewHolder(View view) {
                super(view);

                FrameLayout rlParent = (FrameLayout) view.findViewById(ViewIds.item_casual_calendar_rl_parent);
                parentLayout = rlParent;
                CustomClickTextView txtDate = (CustomClickTextView) view.findViewById(ViewIds.item_casual_calendar_txt_date);
                dateText = txtDate;
                ImageView events = (ImageView) view.findViewById(ViewIds.item_casual_calendar_imv_event);
                eventIcon = events;
                ImageView form = (ImageView) view.findViewById(ViewIds.item_casual_calendar_imv_today);
                formIcon = form;
                // Every cell gets the same click and long-click handler types, each built from the
                // adapter, this holder and the outer calendar view.
                view.setOnClickListener(
                        new ItemClickListener(CalendarAdapter.this, this, CasualCalendarView.this, 1));
                view.setOnLongClickListener(
                        new DayLongClickListener(CalendarAdapter.this, this, CasualCalendarView.this));
            }

        }
    }
}
