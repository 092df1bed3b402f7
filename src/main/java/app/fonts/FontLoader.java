/*
 * Static helper around ResourcesCompat.getFont, which also reads res/font resources on platform
 * versions before API 26.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource (res/font) as a Typeface.
 */
public final class FontLoader {
    /**
     * No instances are made; the class only holds the static loader.
     */
    private FontLoader() {
    }

    /** Returns the font with the given resource id; throws if the id names no font. */
    public static Typeface load(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
