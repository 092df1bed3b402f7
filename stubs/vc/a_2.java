package vc;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * Stand-in for ExoPlayer's Cue (a subtitle cue) under its renamed name, with the members the app's
 * shared callback names: T (Cue.EMPTY), a (the Bundle key of a field) and the builder a_3, whose
 * fields are the cue's text, bitmap, alignments, line, position, size and colour values.
 */
public final class a_2 implements sb.h_2 {
    public static final vc.a_2 T = new a_3().a();

    public final CharSequence text;
    public final Bitmap bitmap;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shrinkFactor;

    /**
     * Cue's constructor requires exactly one of text and bitmap to be set, but nothing is checked
     * here, so T has neither.
     */
    private a_2(a_3 b) {
        text = b.a;
        bitmap = b.b;
        textAlignment = b.c;
        multiRowAlignment = b.d;
        line = b.e;
        lineType = b.f;
        lineAnchor = b.g;
        position = b.h;
        positionAnchor = b.i;
        textSizeType = b.j;
        textSize = b.k;
        size = b.l;
        bitmapHeight = b.m;
        windowColorSet = b.n;
        windowColor = b.o;
        verticalType = b.p;
        shrinkFactor = b.q;
    }

    /** Cue.keyForField: the Bundle key of field number field. */
    public static String a(int field) {
        return Integer.toString(field, 36);
    }

    /** Cue.Builder. */
    public static final class a_3 {
        public CharSequence a;
        public Bitmap b;
        public Layout.Alignment c;
        public Layout.Alignment d;
        public float e = -3.4028235E38f;
        public int f = Integer.MIN_VALUE;
        public int g = Integer.MIN_VALUE;
        public float h = -3.4028235E38f;
        public int i = Integer.MIN_VALUE;
        public int j = Integer.MIN_VALUE;
        public float k = -3.4028235E38f;
        public float l = -3.4028235E38f;
        public float m = -3.4028235E38f;
        public boolean n;
        public int o = 0xFF000000;
        public int p = Integer.MIN_VALUE;
        public float q;

        /** Builder.build. */
        public vc.a_2 a() {
            return new vc.a_2(this);
        }
    }
}
