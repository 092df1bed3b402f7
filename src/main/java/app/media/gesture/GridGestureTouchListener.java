/*
 * Forwards every touch event on a view to the given GestureDetector and reports the detector's
 * result as whether the event was handled.
 */
package app.media.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GridGestureTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public GridGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public final GestureDetector gestureDetector;
}
