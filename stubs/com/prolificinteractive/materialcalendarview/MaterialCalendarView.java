package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for material-calendarview's (2.x) {@code MaterialCalendarView}, a version the registry
 * does not serve. A plain month calendar: a title with buttons to the previous and next month, the
 * week days, and a grid of day cells that select and unselect on a tap according to the selection
 * mode (0 none, 1 single, the default, 2 multiple). Days outside the minimum and maximum dates are
 * disabled and never stay selected. Settings are changed through a {@code g_2} (the library's
 * {@code StateBuilder}) made from the current {@code W} ({@code state()}) and committed with
 * {@code a()}.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int SELECTION_MODE_NONE = 0;
    private static final int SELECTION_MODE_SINGLE = 1;
    private static final int SELECTION_MODE_MULTIPLE = 2;
    private static final int SELECTED_COLOR = 0xFF3F51B5;

    /** The settings last committed ({@code state()}). */
    public State W = new State(c_2.MONTHS, DayOfWeek.SUNDAY, null, null);

    private int selectionMode = SELECTION_MODE_SINGLE;
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private YearMonth shownMonth = YearMonth.now();
    private final TextView previousButton;
    private final TextView titleView;
    private final TextView nextButton;
    private final TextView[] weekDayViews = new TextView[7];
    private final TextView[] dayViews = new TextView[42];

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        previousButton = newCell(context, header);
        previousButton.setText("<");
        // Months change only through these buttons; the library's calendar also pages by swiping.
        previousButton.setOnClickListener(v -> showMonth(shownMonth.minusMonths(1)));
        titleView = newCell(context, header);
        ((LayoutParams) titleView.getLayoutParams()).weight = 5;
        nextButton = newCell(context, header);
        nextButton.setText(">");
        nextButton.setOnClickListener(v -> showMonth(shownMonth.plusMonths(1)));
        addView(header);
        LinearLayout weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDayViews[i] = newCell(context, weekDays);
        }
        addView(weekDays);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView dayView = newCell(context, week);
                dayView.setOnClickListener(v -> onDayClicked((LocalDate) v.getTag()));
                dayViews[row * 7 + column] = dayView;
            }
            addView(week);
        }
        refresh();
    }

    private static TextView newCell(Context context, LinearLayout row) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /** The settings of the calendar ({@code MaterialCalendarView.State}). */
    public static final class State {
        public final c_2 calendarMode;
        public final DayOfWeek firstDayOfWeek;
        public final CalendarDay minDate;
        public final CalendarDay maxDate;

        State(c_2 calendarMode, DayOfWeek firstDayOfWeek, CalendarDay minDate, CalendarDay maxDate) {
            this.calendarMode = calendarMode;
            this.firstDayOfWeek = firstDayOfWeek;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }
    }

    /**
     * The library's {@code StateBuilder}: {@code a} the calendar mode, {@code b} the first day of
     * the week, {@code d} the minimum date, {@code e} the maximum date (null for none); {@code a()}
     * commits them to the calendar.
     */
    public class g_2 {
        public c_2 a;
        public DayOfWeek b;
        public CalendarDay d;
        public CalendarDay e;

        public g_2(State state) {
            a = state.calendarMode;
            b = state.firstDayOfWeek;
            d = state.minDate;
            e = state.maxDate;
        }

        public void a() {
            // The calendar mode is stored but never read: the grid always shows a whole month,
            // while the library can also show a single week.
            W = new State(a, b, d, e);
            selectedDates.removeIf(day -> !isInRange(day.toLocalDate()));
            showMonth(shownMonth);
        }
    }

    /** 0 selects nothing (and clears the selection), 1 one day, 2 any number of days. */
    public void setSelectionMode(int mode) {
        int oldMode = selectionMode;
        selectionMode = mode;
        if (mode == SELECTION_MODE_SINGLE) {
            if (oldMode == SELECTION_MODE_MULTIPLE && selectedDates.size() > 1) {
                CalendarDay last = selectedDates.get(selectedDates.size() - 1);
                selectedDates.clear();
                selectedDates.add(last);
            }
        } else if (mode != SELECTION_MODE_MULTIPLE) {
            selectionMode = SELECTION_MODE_NONE;
            selectedDates.clear();
        }
        refresh();
    }

    /** Selects or unselects a day; a day outside the minimum and maximum dates is not kept. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            if (!selectedDates.contains(day) && isInRange(day.toLocalDate())) {
                selectedDates.add(day);
                Collections.sort(selectedDates);
            }
        } else {
            selectedDates.remove(day);
        }
        refresh();
    }

    /** The selected days, earliest first. */
    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates));
    }

    /**
     * No listener hears taps here; the library reports them to its OnDateSelectedListener.
     */
    private void onDayClicked(LocalDate date) {
        if (date == null || selectionMode == SELECTION_MODE_NONE || !isInRange(date)) {
            return;
        }
        CalendarDay day = CalendarDay.of(date);
        boolean wasSelected = selectedDates.contains(day);
        if (selectionMode == SELECTION_MODE_SINGLE) {
            selectedDates.clear();
        }
        if (wasSelected) {
            selectedDates.remove(day);
        } else {
            selectedDates.add(day);
            Collections.sort(selectedDates);
        }
        refresh();
    }

    private boolean isInRange(LocalDate date) {
        return (W.minDate == null || !date.isBefore(W.minDate.toLocalDate()))
                && (W.maxDate == null || !date.isAfter(W.maxDate.toLocalDate()));
    }

    private void showMonth(YearMonth month) {
        if (W.minDate != null && month.isBefore(YearMonth.from(W.minDate.toLocalDate()))) {
            month = YearMonth.from(W.minDate.toLocalDate());
        }
        if (W.maxDate != null && month.isAfter(YearMonth.from(W.maxDate.toLocalDate()))) {
            month = YearMonth.from(W.maxDate.toLocalDate());
        }
        shownMonth = month;
        refresh();
    }

    private void refresh() {
        Locale locale = Locale.getDefault();
        titleView.setText(shownMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale)));
        previousButton.setEnabled(W.minDate == null
                || shownMonth.isAfter(YearMonth.from(W.minDate.toLocalDate())));
        nextButton.setEnabled(W.maxDate == null
                || shownMonth.isBefore(YearMonth.from(W.maxDate.toLocalDate())));
        for (int i = 0; i < 7; i++) {
            weekDayViews[i].setText(W.firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, locale));
        }
        LocalDate first = shownMonth.atDay(1);
        int offset = (first.getDayOfWeek().getValue() - W.firstDayOfWeek.getValue() + 7) % 7;
        for (int i = 0; i < dayViews.length; i++) {
            TextView dayView = dayViews[i];
            LocalDate date = first.plusDays(i - offset);
            boolean inMonth = YearMonth.from(date).equals(shownMonth);
            boolean selected = inMonth && selectedDates.contains(CalendarDay.of(date));
            dayView.setTag(inMonth ? date : null);
            dayView.setText(inMonth ? String.valueOf(date.getDayOfMonth()) : "");
            dayView.setEnabled(inMonth && isInRange(date));
            dayView.setSelected(selected);
            dayView.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            dayView.setTextColor(selected ? Color.WHITE : dayView.isEnabled() ? Color.BLACK : Color.LTGRAY);
        }
    }
}
