/*
 * Hands each touch to the activity's mGesDetector and returns its onTouchEvent result as whether
 * the touch was consumed.
 */
package app.reflection;

import android.view.MotionEvent;
import android.view.View;

import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

/**
 * Forwards touch events to the gesture detector of {@link ReflectionActivity}.
 */

public final class ReflectionTouchListener implements View.OnTouchListener {

    public final ReflectionActivity activity;

    public ReflectionTouchListener(ReflectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.mGesDetector.onTouchEvent(event);
    }
}
