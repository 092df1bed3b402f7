/*
 * Draws its image as a circle filled from a bitmap shader, with an optional ring border around it.
 * Every image setter turns its input into a Bitmap and calls updateShader. Once construction has
 * finished, updateShader rebuilds the shader, the border paint, both radii and the matrix that
 * scales and centres the bitmap. onSizeChanged repeats this because the radii and matrix depend on
 * the view size. onDraw then paints the image circle and, when the border width is non-zero, the
 * ring, both centred in the view.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import app.resources2.StyleableAttrs;

public final class CircularImageView extends CustomImageButton {
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG;
    /**
     * Radius of the filled image circle, taken from the image area.
     */
    public float imageRadius;
    /**
     * Radius of the border stroke's path.
     */
    public float borderRadius;
    public int borderColor;
    /**
     * Holds the area the image is fitted into: the view bounds, inset by the border width unless
     * borderOverlay is set.
     */
    public final RectF borderBounds;
    /**
     * When true, the image extends under the border instead of stopping inside it.
     */
    public boolean borderOverlay;
    public final RectF viewBounds;
    public ColorFilter colorFilter;
    public final Matrix shaderMatrix;
    public final Paint imagePaint;
    public final Paint borderPaint;
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Stays false until the constructor body sets it. Any updateShader call made before then, such
     * as during superclass construction, is only recorded in pendingSetup.
     */
    public boolean ready;
    public Bitmap bitmap;
    public boolean pendingSetup;
    public int borderWidth;
    public BitmapShader shader;

    public CircularImageView(Context context) {
        super(context);
        this.borderBounds = new RectF();
        this.viewBounds = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.borderPaint = new Paint();
        this.borderColor = -16777216;
        this.ready = true;
        // Replays a shader update that was requested before the fields existed.
        if (this.pendingSetup) {
            this.updateShader();
            this.pendingSetup = false;
        }
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.borderBounds = new RectF();
        this.viewBounds = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.borderPaint = new Paint();
        this.borderColor = -16777216;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircularImageView, defStyle, 0);
        // Border width, colour and overlay come from the styled attributes. Width defaults to 0,
        // and with width 0 no ring is drawn.
        this.borderWidth = a.getDimensionPixelSize(2, 0);
        this.borderColor = a.getColor(0, -16777216);
        this.borderOverlay = a.getBoolean(1, false);
        a.recycle();
        this.ready = true;
        if (this.pendingSetup) {
            this.updateShader();
            this.pendingSetup = false;
        }

    }

    public final void updateShader() {
        // With no bitmap it returns without changing anything.
        if (!this.ready) {
            this.pendingSetup = true;
        } else if (this.bitmap != null) {
            Bitmap source = this.bitmap;
            // CLAMP extends the edge pixels, so any area the scaled bitmap misses is filled with
            // edge colour instead of tiling.
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            BitmapShader bitmapShader = new BitmapShader(source, tileMode, tileMode);
            this.shader = bitmapShader;
            Paint paint = this.imagePaint;
            paint.setAntiAlias(true);
            paint.setShader(this.shader);
            paint = this.borderPaint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(this.borderColor);
            int borderWidth = this.borderWidth;
            paint.setStrokeWidth((float) borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            RectF bounds = this.viewBounds;
            float width = (float) this.getWidth();
            float height = (float) this.getHeight();
            bounds.set(0.0F, 0.0F, width, height);
            float border = (float) borderWidth;
            // The stroke straddles its path, so subtracting the width keeps the ring inside the
            // view. In a 100 × 100 view with a 4 px border, the radius is 48 and the ring's outer
            // edge reaches 50. The smaller half-size is used so the circle fits non-square views.
            float halfHeight = (bounds.height() - border) / 2.0F;
            float halfWidth = (bounds.width() - border) / 2.0F;
            this.borderRadius = halfHeight > halfWidth ? halfWidth : halfHeight;
            RectF imageBounds = this.borderBounds;
            imageBounds.set(bounds);
            // Without overlay, the image area shrinks by the border width on every side. In that
            // example it becomes 92 × 92 at offset (4, 4), giving an image radius of 46.
            if (!this.borderOverlay) {
                imageBounds.inset(border, border);
            }

            halfHeight = imageBounds.height() / 2.0F;
            halfWidth = imageBounds.width() / 2.0F;
            this.imageRadius = halfHeight > halfWidth ? halfWidth : halfHeight;
            Matrix matrix = this.shaderMatrix;
            matrix.set((Matrix) null);
            // Scale the bitmap to cover the image bounds and center it.
            float scale;
            float dx = 0.0F;
            float dy = 0.0F;
            // Comparing cross-products picks the axis. A bitmap proportionally wider than the area
            // is scaled to fill the height and shifted left by half its overflow. A 200 × 100
            // bitmap in the 92 × 92 area scales by 0.92 to 184 wide, so dx is -46.
            if ((float) this.bitmapWidth * imageBounds.height() > imageBounds.width() * (float) this.bitmapHeight) {
                scale = imageBounds.height() / (float) this.bitmapHeight;
                dx = (imageBounds.width() - (float) this.bitmapWidth * scale) * 0.5F;
            } else {
                scale = imageBounds.width() / (float) this.bitmapWidth;
                dy = (imageBounds.height() - (float) this.bitmapHeight * scale) * 0.5F;
            }

            matrix.setScale(scale, scale);
            // Offsets are rounded by adding 0.5 and truncating to int, then moved to the area's
            // corner. In the example, dx -46 becomes -45, and adding the left edge of 4 gives -41.
            matrix.postTranslate((float) ((int) (dx + 0.5F)) + imageBounds.left, (float) ((int) (dy + 0.5F)) + imageBounds.top);
            this.shader.setLocalMatrix(matrix);
            this.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The superclass draw is never called, so only the circles appear, and nothing is drawn
        // when there is no drawable. Both circles are centred in the view.
        if (this.getDrawable() != null) {
            float width = (float) this.getWidth();
            float height = (float) this.getHeight();
            canvas.drawCircle(width / 2.0F, height / 2.0F, this.imageRadius, this.imagePaint);
            if (this.borderWidth != 0) {
                width = (float) this.getWidth();
                height = (float) this.getHeight();
                canvas.drawCircle(width / 2.0F, height / 2.0F, this.borderRadius, this.borderPaint);
            }

        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateShader();
    }

    public final void setBorderOverlay(boolean overlay) {
        // Skips the rebuild when the value is unchanged.
        if (overlay != this.borderOverlay) {
            this.borderOverlay = overlay;
            this.updateShader();
        }

    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf != this.colorFilter) {
            this.colorFilter = cf;
            // Applies the filter to the image paint only; the border keeps its colour.
            this.imagePaint.setColorFilter(this.colorFilter);
            this.invalidate();
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        this.updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = drawableToBitmap(drawable);
        this.updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = drawableToBitmap(this.getDrawable());
        this.updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.bitmap = drawableToBitmap(this.getDrawable());
        this.updateShader();
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Other drawables are drawn into a new
     * ARGB_8888 bitmap at their intrinsic size, or at 2 × 2 for a ColorDrawable, which has no size
     * of its own. Returns null for a null drawable or when a bitmap cannot be made.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap result = null;
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap created;
                if (drawable instanceof ColorDrawable) {
                    created = Bitmap.createBitmap(2, 2, CircularImageView.DEFAULT_BITMAP_CONFIG);
                } else {
                    created = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), CircularImageView.DEFAULT_BITMAP_CONFIG);
                }

                Canvas canvas = new Canvas(created);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                result = created;
            } catch (OutOfMemoryError error) {
                // no bitmap when it cannot be allocated
            } catch (IllegalArgumentException error) {
                // no bitmap when the drawable reports no intrinsic size
            }

            return result;
        }
    }

    static {
        DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    }
}
