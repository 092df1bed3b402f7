package com.prolificinteractive.materialcalendarview;

import java.time.LocalDate;

import ao.g_2;

/**
 * Stand-in for material-calendarview's (2.x) {@code CalendarDay}: one day, held as the ThreeTenBP
 * date {@code C}. The constructor takes year, month (1 to 12) and day, as the library's
 * {@code from(year, month, day)}; {@code a(date)} is {@code from(date)}.
 */
public final class CalendarDay implements Comparable<CalendarDay> {
    /** The date ({@code getDate()}). */
    public final g_2 C;

    public CalendarDay(int year, int month, int day) {
        C = new g_2(year, month, day);
    }

    public static CalendarDay a(g_2 date) {
        return new CalendarDay(date.C, date.D, date.E);
    }

    LocalDate toLocalDate() {
        return LocalDate.of(C.C, C.D, C.E);
    }

    static CalendarDay of(LocalDate date) {
        return new CalendarDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Override
    public int compareTo(CalendarDay other) {
        return toLocalDate().compareTo(other.toLocalDate());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && C.equals(((CalendarDay) other).C);
    }

    @Override
    public int hashCode() {
        return C.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + C + "}";
    }
}
