/*
 * Sizes an image button to its drawable's aspect ratio. When a drawable is set, one dimension
 * comes from the incoming spec and the other is derived from intrinsic width over intrinsic height
 * and made exact. The superclass then measures with the adjusted specs.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class ScalingImageView extends CustomImageButton
{
    /**
     * When true, width is derived from the available height; when false, height is derived from
     * the width.
     */
    public boolean widthFromHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable localDrawable = getDrawable();

        if (localDrawable != null)
        {
            int intrinsicWidth = localDrawable.getIntrinsicWidth();
            int intrinsicHeight = localDrawable.getIntrinsicHeight();

            // Float division keeps fractions, so a 400 by 200 drawable gives 2.0; a zero intrinsic
            // height makes the ratio infinite, or NaN if the width is zero too.
            float ratio = (float) intrinsicWidth / intrinsicHeight;
            if (widthFromHeight)
            {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                // Example: a height of 100 with ratio 2.0 gives an exact width of 200; the cast
                // truncates toward zero.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size * ratio), MeasureSpec.EXACTLY);
            }
            else
            {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a width of 301 with ratio 2.0 gives 150.5, which is truncated to an
                // exact height of 150.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size / ratio), MeasureSpec.EXACTLY);
            }
        }
        // Without a drawable, the original specs reach the superclass unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ScalingImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public ScalingImageView(Context paramContext)
    {
        super(paramContext);
    }

    public ScalingImageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }
}
