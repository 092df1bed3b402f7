/*
 * Holds an ordered copy of the given locales with each one only once, and answers with its first
 * entry. Equality, hashing and the text form all follow that stored order.
 */
package app.locale;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * LocaleListImpl below API 24, where there is no android.os.LocaleList: the locales in order,
 * each once. There is no platform list to unwrap, so unwrap() gives null.
 */
public final class MessageListAdapter implements LocaleListImpl {
    public final Locale[] list;

    public MessageListAdapter(Locale... locales) {
        // The LinkedHashSet keeps the first occurrence of each locale in order, so (en, fr, en)
        // becomes [en, fr].
        LinkedHashSet<Locale> unique = new LinkedHashSet<>();
        for (int i = 0; i < locales.length; i++) {
            if (locales[i] == null) {
                // A null anywhere rejects the whole list, and the message names its index among
                // the original arguments.
                throw new NullPointerException("list[" + i + "] is null");
            }
            unique.add(locales[i]);
        }
        this.list = unique.toArray(new Locale[0]);
    }

    /** Returns the first {@link Locale} of the list, or null when it is empty. */
    @Override
    public final Locale get() {
        return list.length > 0 ? list[0] : null;
    }

    @Override
    public final Object unwrap() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Order matters: [en, fr] and [fr, en] are not equal.
        return other instanceof MessageListAdapter && Arrays.equals(list, ((MessageListAdapter) other).list);
    }

    @Override
    public final int hashCode() {
        // Built from the same array as equals, so equal lists hash alike.
        return Arrays.hashCode(list);
    }

    /** The language tags in order, e.g. "[en-AU,fr]". */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(list[i].toLanguageTag());
        }
        return builder.append(']').toString();
    }
}
