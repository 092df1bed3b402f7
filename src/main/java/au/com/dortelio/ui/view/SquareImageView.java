/*
 * Measures an image button as a square by passing the width spec for both dimensions, either
 * straight to setMeasuredDimension when a drawable is set or through the superclass otherwise.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public final class SquareImageView  extends CustomImageButton
{
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (getDrawable() != null)
        {
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareImageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }
}
