package validation;

import android.text.TextUtils;

/**
 * Stand-in for Play services' Preconditions under the name the app uses: argument checks.
 */
public final class Validator {
    private Validator() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
