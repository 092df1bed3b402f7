package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for silky-signature's {@code SignaturePad} (not served by the registry). A view that
 * records touch strokes into a bitmap: a press starts signing, lifting the finger marks the pad
 * signed, {@link #clear()} clears it, and the listener hears each of these. Strokes are drawn as plain
 * lines of one width, where the library draws velocity-weighted curves.
 */
public class SignaturePad extends View {

    /** The library's {@code OnSignedListener}. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private boolean isEmpty = true;

    private OnSignedListener onSignedListener;
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pen here is always black and 5dp wide, because attrs is passed only to View; the
        // library reads the pen colour and the minimum and maximum widths from the layout
        // attributes, and has setters for them.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    /** Wipes the strokes and reports the pad cleared. */
    public void clear() {
        signatureBitmap = null;
        signatureCanvas = null;
        setIsEmpty(true);
        invalidate();
    }

    /** True while nothing is drawn on the pad. */
    public boolean isEmpty() {
        return isEmpty;
    }

    /** The signature on a white background, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        ensureSignatureBitmap();
        Bitmap whiteBgBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signatureBitmap, 0, 0, null);
        return whiteBgBitmap;
    }

    /**
     * Shows the given signature, scaled to fit the pad and centred, and reports the pad signed; on
     * a pad not laid out yet this happens once it is.
     */
    public void setSignatureBitmap(final Bitmap signature) {
        if (isLaidOut()) {
            clear();
            ensureSignatureBitmap();
            RectF source = new RectF(0, 0, signature.getWidth(), signature.getHeight());
            RectF destination = new RectF(0, 0, getWidth(), getHeight());
            Matrix drawMatrix = new Matrix();
            drawMatrix.setRectToRect(source, destination, Matrix.ScaleToFit.CENTER);
            signatureCanvas.drawBitmap(signature, drawMatrix, null);
            setIsEmpty(false);
            invalidate();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setSignatureBitmap(signature);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                ensureSignatureBitmap();
                signatureCanvas.drawPoint(x, y, paint);
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ensureSignatureBitmap();
                signatureCanvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                ensureSignatureBitmap();
                signatureCanvas.drawLine(lastX, lastY, x, y, paint);
                getParent().requestDisallowInterceptTouchEvent(true);
                setIsEmpty(false);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
    }

    private void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
        if (onSignedListener != null) {
            if (isEmpty) {
                onSignedListener.onClear();
            } else {
                onSignedListener.onSigned();
            }
        }
    }

    private void ensureSignatureBitmap() {
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
    }
}
