/*
 * Text view that shows itself at 70% opacity while disabled or pressed and fully opaque otherwise,
 * and reapplies the enabled-state alpha on every invalidate.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomClickTextView extends CustomTextView {
    public CustomClickTextView(Context paramContext) {
        super(paramContext);
        updateAlpha();
    }

    public CustomClickTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        updateAlpha();
    }

    public CustomClickTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(
                paramContext, paramAttributeSet,
                paramInt);
        updateAlpha();
    }

    public final void updateAlpha() {
        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        // Reapplies the enabled-state alpha after every redraw request.
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean paramBoolean) {
        super.setEnabled(paramBoolean);
        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }

    @Override
    public void setPressed(boolean paramBoolean) {
        // Pressing dims the view to 0.7 and releasing sets 1.0, without checking whether the view
        // is enabled.
        float f = 0.7f;
        if (paramBoolean) {
            setAlpha(f);
            super.setPressed(paramBoolean);
        } else {
            setAlpha(1.0f);
            super.setPressed(paramBoolean);
        }
    }
}
