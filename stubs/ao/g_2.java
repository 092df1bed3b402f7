package ao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for ThreeTenBP's {@code org.threeten.bp.LocalDate} under its renamed name, with the
 * fields the code reads: {@code C} year, {@code D} month (1 to 12), {@code E} day of month. The
 * date work is handed on to the JDK's {@link LocalDate}.
 */
public final class g_2 {
    public final int C;
    public final short D;
    public final short E;

    /** A date from year, month (1 to 12) and day; an invalid date throws DateTimeException. */
    public g_2(int year, int month, int day) {
        LocalDate date = LocalDate.of(year, month, day);
        C = date.getYear();
        D = (short) date.getMonthValue();
        E = (short) date.getDayOfMonth();
    }

    /** {@code parse(text, formatter)}: throws DateTimeParseException when the text does not match. */
    public static g_2 V(CharSequence text, DateTimeFormatter formatter) {
        LocalDate date = LocalDate.parse(text, formatter);
        return new g_2(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof g_2)) {
            return false;
        }
        g_2 date = (g_2) other;
        return C == date.C && D == date.D && E == date.E;
    }

    @Override
    public int hashCode() {
        // Hashes differently from ThreeTenBP's LocalDate, which mixes year << 11 and month << 6
        // with the day; equal dates still hash alike.
        return (C << 9) + (D << 5) + E;
    }

    @Override
    public String toString() {
        return LocalDate.of(C, D, E).toString();
    }
}
