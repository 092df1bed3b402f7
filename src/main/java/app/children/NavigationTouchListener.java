/*
 * Touch hook for a horizontal strip. While a finger is down, it asks the navigation view and its
 * parents not to intercept touches, and it always lets the strip handle the event itself.
 */
package app.children;

import android.view.MotionEvent;
import android.view.View;

import au.com.dortelio.eikoh.R;

import com.google.android.material.navigation.NavigationView;

public final class NavigationTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        View rootView = view.getRootView();
        NavigationView navigationView;
        if (rootView != null) {
            navigationView = (NavigationView) rootView.findViewById(R.id.navigation_view);
        } else {
            navigationView = null;
        }
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action, such as a move, leaves the
        // request as it is.
        if (action != 0) {
            if (action == 1 && navigationView != null) {
                navigationView.requestDisallowInterceptTouchEvent(false);
            }
        } else if (navigationView != null) {
            navigationView.requestDisallowInterceptTouchEvent(true);
        }
        view.onTouchEvent(motionEvent);
        // Returning true marks every event as consumed once the strip has processed it.
        return true;
    }
}
