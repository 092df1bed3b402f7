/*
 * Waits for the next global layout pass of a view, then removes itself and reports one dimension
 * to a size callback: the height when useHeight is true, otherwise the width.
 */
package app.barchart;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import au.com.dortelio.ui.view.barchart.BarChart;

public final class LayoutWidthListener
  implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final boolean useHeight;
    public final BarChart.SizeCallback callback;

    public LayoutWidthListener(LinearLayout linearLayout, BarChart.SizeCallback callback, boolean z) {
        this.view = linearLayout;
        this.useHeight = z;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Measure once, then stop listening
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The size is read inside the layout callback, after the view has been measured; read
        // before its first layout pass, both values would be 0.
        this.callback.onSizeMeasured(this.useHeight ?
          this.view.getHeight() :
          this.view.getWidth());
    }
}
