/*
 * Edit text that shows the typeface UiUtils picks for whatever style it is given, and lowers its
 * opacity while disabled. Each constructor ends in applyFont. setTextAppearance calls it again
 * after the appearance is applied, so the style read from the current typeface is swapped for the
 * app typeface of that style. The two-argument setTypeface override sends any style request
 * through the same lookup.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.y_2;

import app.config.UiUtils;

import ui.KotlinIntrinsics;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
        y_2.g(context, "context");
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        y_2.g(context, "context");
        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attributeSet, int n2) {
        super(context, attributeSet, n2);
        y_2.g(context, "context");
        applyFont();
    }

    // Dims the field when disabled, otherwise re-applies the app font for the current style.
    public final void applyFont() {
        // A field already disabled when applyFont runs, including from a constructor, keeps its
        // current typeface, because this branch returns before the lookup.
        if (!this.isEnabled()) {
            this.setAlpha(0.7f);
            return;
        }
        this.setAlpha(1.0f);
        // No font lookup happens while isInEditMode() is true, as in the layout editor preview.
        if (this.isInEditMode()) {
            return;
        }

        Typeface typeface = getTypeface();
        if (typeface != null) {
            Context context = getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
            Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, typeface.getStyle());
            setTypeface(styledTypeface);

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is read from isEnabled() after the super call, so it follows the state the view
        // actually holds; the font is not reapplied here.
        this.setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Only the icon is placed, at the end position; the error text is not shown.
        this.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void setTextAppearance(int resid) {
        // The appearance can replace the typeface, so applyFont runs after it to restore the app
        // typeface for the new style.
        super.setTextAppearance(resid);

        applyFont();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        Context context = getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        // The tf argument is not used; only style chooses the typeface, and the one-argument
        // setTypeface applies it.
        Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, style);
        setTypeface(styledTypeface);
    }
}
