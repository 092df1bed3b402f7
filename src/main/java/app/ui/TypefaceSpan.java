/*
 * Span that sets one typeface on the paint for both drawing and measuring, so text is measured
 * with the same face and style it is drawn with.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    // Fakes the bold/italic parts of the current style that the typeface itself lacks.
    public final void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as normal style 0, so nothing is faked.
        int oldStyle = old != null ? old.getStyle() : 0;
        // Bit 1 is bold and bit 2 italic: old style 3 with a bold typeface (1) gives fake 2, so
        // only the skew is added.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint drawState) {
        Intrinsics.checkNotNullParameter(drawState, "drawState");
        this.applyTypeface(drawState);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.applyTypeface(paint);
    }

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }
}
