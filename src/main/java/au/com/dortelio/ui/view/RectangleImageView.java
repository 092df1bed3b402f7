/*
 * Measures an image button so that its height is its width times heightRatio, fixed as an exact
 * size.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class RectangleImageView extends CustomImageButton
{
    /**
     * Height as a multiple of width, read on every measure pass; the constructor sets it to 1.0,
     * which gives a square.
     */
    public float heightRatio;

    @Override
    public final void onMeasure(int paramInt1, int paramInt2)
    {
        Drawable localDrawable = getDrawable();
        int size = MeasureSpec.getSize(paramInt1);
        float heightSize = this.heightRatio;

        // Example: a width spec size of 300 with heightRatio 0.5 gives 150.0, which is rounded to
        // an exact height of 150.
        float height = size * heightSize;
        // size is an int, so NaN arises only when heightRatio is NaN, or when heightRatio is
        // infinite while size is 0.
        if (Float.isNaN(height))
        {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        paramInt2 = MeasureSpec.makeMeasureSpec(Math.round(height), MeasureSpec.EXACTLY);

        // With a drawable, both specs are recorded directly as the measured dimension; without
        // one, the superclass measures against the exact height spec.
        if (localDrawable != null)
        {
            setMeasuredDimension(paramInt1, paramInt2);
            return;
        }
        super.onMeasure(paramInt1, paramInt2);
    }

    public RectangleImageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);

        heightRatio = 1.0F;
    }
}
