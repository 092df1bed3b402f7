package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview's {@code CalendarMode} under its renamed name, with the one
 * mode the code uses: a page shows a whole month.
 */
public enum c_2 {
    /**
     * The library's CalendarMode also has WEEKS, which this enum leaves out.
     */
    MONTHS
}
