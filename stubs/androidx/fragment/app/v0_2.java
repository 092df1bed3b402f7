package androidx.fragment.app;

import android.widget.EditText;

/**
 * Stand-in for a compiler-outlined helper that the renaming left under this library package name:
 * the text of an edit field as a String ("null" never occurs: an empty field gives "").
 */
public final class v0_2 {

    private v0_2() {
    }

    public static String a(EditText editText) {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString();
    }
}
