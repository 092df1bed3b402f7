package co;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;

/**
 * Stand-in for ThreeTenBP's {@code org.threeten.bp.format.DateTimeFormatterBuilder} under its
 * renamed name, handing on to the JDK's {@link DateTimeFormatterBuilder}.
 */
public final class c_2 {
    private final DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();

    /** {@code appendPattern(pattern)} */
    public c_2 f(String pattern) {
        builder.appendPattern(pattern);
        return this;
    }

    /** {@code toFormatter(locale)} */
    public DateTimeFormatter p(Locale locale) {
        return builder.toFormatter(locale);
    }
}
