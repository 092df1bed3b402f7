package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for material-scrollbar's {@code Handle}: the thumb of a {@link MaterialScrollBar}, drawn
 * as a rounded bar, at full width while {@code H} (expanded, while touched) and half width
 * otherwise.
 */
public class Handle extends View {
    /** Whether the handle is expanded. */
    public boolean H;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public Handle(Context context) {
        super(context);
        paint.setColor(0xFF9E9E9E);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = H ? getWidth() : getWidth() / 2f;
        rect.set(getWidth() - width, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, width / 2, width / 2, paint);
    }
}
