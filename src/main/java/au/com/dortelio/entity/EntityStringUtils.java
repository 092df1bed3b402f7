/*
 * Provides a stateless static split helper, with a private constructor so the class is never
 * instantiated.
 */
package au.com.dortelio.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for the comma-separated values that entities carry, such as media addresses.
 */
public final class EntityStringUtils {

    private EntityStringUtils() {
    }

    /**
     * Splits text at every occurrence of delimiter, keeping empty pieces, so "a,,b" gives
     * ["a", "", "b"]. A null or empty text gives an empty list.
     */
    public static List<String> split(String delimiter, String text) {
        List<String> parts = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return parts;
        }
        // An empty delimiter would match at every position without moving start and loop forever,
        // so the whole text is returned as one piece.
        if (delimiter == null || delimiter.isEmpty()) {
            parts.add(text);
            return parts;
        }
        int start = 0;
        int index;
        while ((index = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + delimiter.length();
        }
        // The piece after the last delimiter is always added, so "a," gives ["a", ""].
        parts.add(text.substring(start));
        return parts;
    }
}
