/*
 * Image view used as a button that shows its state through opacity: 0.5 when disabled, 0.7 while
 * pressed and full otherwise.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.y_2;

public class CustomImageButton extends AppCompatImageView {
    public CustomImageButton(Context context) {
        super(context);
        y_2.g(context, "context");
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        y_2.g(context, "context");
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        y_2.g(context, "context");
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.setAlpha(enabled ? 1f : 0.5f);
        super.setEnabled(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Releasing a press sets alpha back to 1 whatever the enabled state, so whichever of
        // setEnabled and setPressed ran last decides the opacity.
        this.setAlpha(pressed ? 0.7f : 1f);
        super.setPressed(pressed);
    }
}
