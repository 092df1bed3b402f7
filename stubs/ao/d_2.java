package ao;

import java.time.DayOfWeek;

/**
 * Stand-in for ThreeTenBP's {@code org.threeten.bp.DayOfWeek} under its renamed name, handing on
 * to the JDK's {@link DayOfWeek}, of which ThreeTenBP is the backport.
 */
public final class d_2 {
    /**
     * Holds java.time's DayOfWeek, not ThreeTenBP's own org.threeten.bp.DayOfWeek type.
     */
    public static final DayOfWeek MONDAY = DayOfWeek.MONDAY;

    private d_2() {
    }
}
