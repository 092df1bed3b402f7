/*
 * Checkbox that dims itself to 70% opacity while disabled and, when enabled, swaps its typeface
 * for the one UiUtils returns for the current style. It keeps its checked-change listener so that
 * setChecked(checked, false) can change the state without firing that listener.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.config.UiUtils;

public final class CustomCheckbox extends AppCompatCheckBox {
    /**
     * Kept here because the superclass offers no getter for it; setChecked(checked, false)
     * reattaches it from this field.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CustomCheckbox(Context context) {
        super(context);
        applyEnabledStyle();
    }

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(
                context,
                attrs);
        applyEnabledStyle();
    }

    public CustomCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(
                context,
                attrs, defStyle);
        applyEnabledStyle();
    }

    /**
     * The typeface swap runs only when the box is enabled, outside the layout editor, and a
     * typeface is already set.
     */
    public final void applyEnabledStyle() {
        if (!isEnabled()) {
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
            if (!isInEditMode()) {
                Typeface typeface = getTypeface();
                if (typeface != null) {
                    int style = typeface.getStyle();
                    setTypeface(UiUtils.getTypefaceForStyle(getContext(),
                                    style));
                }
                return;
            }
            return;
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        applyEnabledStyle();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed typeface is ignored; only the style chooses the replacement.
        setTypeface(
                UiUtils.getTypefaceForStyle(getContext(),
                        style));
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        super.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The error text is not shown; only the icon is placed in the right-hand compound drawable
        // slot.
        setCompoundDrawables(null, null, icon, null);
    }

    // Changes the checked state, notifying the listener only when event is true.
    public final void setChecked(boolean checked, boolean event) {
        // Detaching the listener first keeps the change silent. The stored listener is restored
        // right after, whatever the checked value.
        if (!event) {
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }
}
