/*
 * Paints recorded amplitudes as a row of vertical bars. Each resize replaces the amplitude list
 * with an empty one sized to the width. Values put in the list must be Numbers, because onDraw
 * casts it, and each draw walks the list in order with one bar every two pixels.
 */
package au.com.dortelio.ui.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import au.com.dortelio.eikoh.R;

import java.util.ArrayList;

import compat.ColorResources;

/**
 * A view that draws a list of audio amplitudes as vertical lines around its horizontal centre.
 */
public final class RecorderVisualizerView extends View {

  public int viewWidth, viewHeight;
  public ArrayList amplitudes;
  public final Paint paint = new Paint();

  public RecorderVisualizerView(Context context) {
    super(context);

      initPaint(context);
  }

  /**
   * The paint colour comes from colorPrimary, and the 2-pixel stroke matches the 2-pixel bar
   * spacing in onDraw, so neighbouring bars touch.
   */
  public final void initPaint(Context context) {
    Object lock = ColorResources.lock;
    int color = ColorResources.Resolver.resolveColor(context,R.color.colorPrimary);

    paint.setColor(color);
    paint.setStrokeWidth(2f);
  }

  public RecorderVisualizerView(Context context, AttributeSet attrs) {
    super(context, attrs);

      initPaint(context);
  }

  public RecorderVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

      initPaint(context);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Integer division happens before the float conversion, so an odd height of 101 gives a centre
    // of 50.
    float half = viewHeight / 2;
    ArrayList<Number> amp = (ArrayList<Number>) amplitudes;
    float indexer = 0;

    // amplitudes is null until onSizeChanged first runs, so drawing before then throws
    // NullPointerException.
    for (Number value : amp) {
      // Example: an amplitude of 3000 gives a bar 30 pixels tall, running from 15 below to 15
      // above the centre; the first bar sits at x = 2.
      float rand = value.floatValue() / 100;
      indexer += 2;
      canvas.drawLine(indexer, half+(rand/2), indexer, half-(rand/2), paint);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Each size change replaces the list and discards the earlier amplitudes.
    viewWidth = w;
    viewHeight = h;

    // initial capacity of one amplitude per two pixels of width
    amplitudes = new ArrayList<>(viewWidth / 2);

  }
}
