/*
 * Static text helpers for views; the class cannot be instantiated.
 */
package extensions;

import android.widget.TextView;

import java.util.Arrays;

/**
 * View helpers (the Kotlin file Extentions.kt as Java sees it): formatAndSetText fills format
 * with the first count of args and shows the result in view.
 */
public final class ExtentionsKt {
    private ExtentionsKt() {
    }

    /**
     * A count above args.length pads the arguments with nulls, which are printed as "null"; too
     * few arguments for the specifiers in format throws MissingFormatArgumentException.
     */
    public static void formatAndSetText(Object[] args, int count, String format, String message, TextView view) {
        view.setText(String.format(format, Arrays.copyOf(args, count)));
    }
}
