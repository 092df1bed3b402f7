/*
 * Text view that always displays the typeface UiUtils gives for a style, not the one it is handed.
 * applyFont reads the style of the current typeface and requests it again; it runs from each
 * constructor and after setTextAppearance. setFont and the two-argument setTypeface request a
 * style directly.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.y_2;

import app.config.UiUtils;

import ui.KotlinIntrinsics;

public class CustomTextView extends AppCompatTextView {
    // Re-applies the app font for the current typeface style.
    public final void applyFont() {
        // In edit mode, as in the layout preview, the font is left unchanged.
        if (isInEditMode())
            return;

        Typeface typeface = getTypeface();

        if (typeface != null) {
            Typeface currentTypeface = typeface;
            Context context = getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
            Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, currentTypeface.getStyle());
            // The one-argument setTypeface is not overridden here, so this call does not loop back
            // into setFont.
            setTypeface(styledTypeface);
        }
    }

    public final void setFont(int style) {
        if (isInEditMode()) {
            return;
        }

        Context context = getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, style);
        setTypeface(styledTypeface);
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);

        // The appearance may bring its own typeface, so the app typeface for its style is applied
        // after it.
        applyFont();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // tf is ignored; only style is used.
        setFont(style);
    }

    public CustomTextView(Context context) {
        super(context);
        y_2.g(context, "paramContext");

        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        y_2.g(context, "paramContext");

        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        y_2.g(context, "paramContext");

        applyFont();
    }
}
