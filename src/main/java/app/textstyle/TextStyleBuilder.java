/*
 * Collects optional text styling for a TextView: a drawable for each side, a typeface, a text
 * size, a text color and an all-caps flag. Every field starts null, and the class itself applies
 * none of them to the view.
 */
package app.textstyle;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextStyleBuilder extends StyleBuilder<TextStyleBuilder, TextView> {
    @Nullable
    public Drawable topDrawable;
    @Nullable
    public Drawable bottomDrawable;
    @Nullable
    public Drawable leftDrawable;
    @Nullable
    public Drawable rightDrawable;
    @Nullable
    public Typeface typeface;
    @Nullable
    public Integer textSize;
    @Nullable
    public Integer textColor;
    @Nullable
    public Boolean allCaps;

    public TextStyleBuilder(@NotNull final TextView view) {
        super(view);
    }
}
