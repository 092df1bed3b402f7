/*
 * Thin wrappers over platform calls with fixed arguments: HTML to styled text, the first entry of
 * a locale list, and a system pointer icon. getFirstLocale expects a non-empty list.
 */
package app.attendance;

import android.content.Context;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import java.util.Locale;

public final class SystemUtils {
    public static Spanned fromHtmlText(String html) {
        return Html.fromHtml(html, 63);
    }

    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
