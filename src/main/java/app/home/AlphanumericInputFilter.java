/*
 * Keeps an inserted chunk of text only when every character is an ASCII letter, digit or space,
 * and otherwise replaces the whole chunk with nothing.
 */
package app.home;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        // The whole source text is matched, not just the n..n2 range, so one bad character in a
        // pasted string rejects all of it.
        final String string = charSequence.toString();
        final Pattern compile = Pattern.compile("[a-zA-Z 0-9]+");
        final Matcher matcher = compile.matcher((CharSequence)string);
        String s3;
        if (matcher.matches()) {
            s3 = charSequence.toString();
        }
        else {
            s3 = "";
        }
        return (CharSequence)s3;
    }
}
