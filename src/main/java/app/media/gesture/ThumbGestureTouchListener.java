/*
 * Passes each touch event a view receives to the given GestureDetector and returns the detector's
 * result as the handled flag.
 */
package app.media.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ThumbGestureTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public ThumbGestureTouchListener(GestureDetector detector) {
        gestureDetector = detector;
    }

    public final GestureDetector gestureDetector;
}
