/*
 * Radio button that applies the app typeface for its style, dims itself when disabled, and can
 * change its checked state without notifying its listener. The listener given to
 * setOnCheckedChangeListener is kept in checkedChangeListener. The two-argument setChecked can
 * then detach it from the base class, change the state and attach it again. Font handling runs
 * from each constructor and again after setTextAppearance.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.LinkedHashMap;

import app.config.UiUtils;

import ui.KotlinIntrinsics;

public final class CustomRadioButton extends AppCompatRadioButton {
    /**
     * Mirror of the listener last passed to setOnCheckedChangeListener; it is null until one is
     * set, and then a silent setChecked restores null.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // Dims the button when disabled, otherwise re-applies the app font for the current style.
    public final void applyFont() {
        if (!this.isEnabled()) {
            this.setAlpha(0.7f);
            return;
        }

        this.setAlpha(1f);
        if (this.isInEditMode())
            return;

        Typeface typeface = getTypeface();
        if (typeface != null) {
            Typeface currentTypeface = typeface;
            Context context = getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
            Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, currentTypeface.getStyle());
            setTypeface(styledTypeface);
        }
    }

    // Changes the checked state, optionally without notifying the listener.
    public final void setChecked(boolean checked, boolean fireListener) {
        if (!fireListener) {
            // The base-class setter is called directly so the stored field keeps the listener
            // while it is detached; going through the override would clear the field as well.
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            // Example: setChecked(true, false) flips the state with no callback, then the same
            // listener is back for later clicks.
            super.setOnCheckedChangeListener(this.checkedChangeListener);
        } else {
            setChecked(checked);

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // A null error clears the icon; otherwise both the error and the icon must be non-null.
        // The error text itself is not shown.
        if (error != null) {
            KotlinIntrinsics.checkNotNullParameter(error, "error");
            KotlinIntrinsics.checkNotNullParameter(icon, "icon");
        }
        this.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);


        this.applyFont();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {

        Context context = getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
        // The tf argument is ignored; the typeface comes only from style.
        Typeface styledTypeface = UiUtils.getTypefaceForStyle(context, style);

        setTypeface(styledTypeface);
    }

    public CustomRadioButton(Context context) {
        super(context);
        new LinkedHashMap<>();

        // applyFont runs after super, so getTypeface reads the typeface the base constructor left;
        // a button disabled at this point keeps it, since applyFont returns early.
        applyFont();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();

        applyFont();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();

        applyFont();
    }
}
