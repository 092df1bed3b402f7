/*
 * Reacts to a loaded response by running the returned media display through prepare, show and
 * release, in that order. Static helpers cover laying out a grid and then finding a cached view,
 * building a message and logging a warning.
 */
package app.media.gesture;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.dortelio.ui.view.thumbmediaview.CustomGridMediaView;

import observer.RosterResponseObserver;
import media.MediaDisplay;

public final class MediaLoadListener implements RosterResponseObserver.ResponseListener {

    // Lays out the target layout and returns the grid's view with the given id.
    public static View updateAndFindView(ConstraintLayout layout, String expression, float fraction, int width,
            int height, ConstraintLayout target, CustomGridMediaView view, int viewId) {
        CustomGridMediaView.applyLayout(fraction, width, height, target);
        return view.findCachedViewById(viewId);
    }

    /**
     * Returns the builder so callers can keep appending; for example ("id=", 42, " ms") gives
     * "id=42 ms".
     */
    public static StringBuilder buildMessage(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * capacity only sizes the builder up front; the logged text is text followed by value, so
     * "count=" and 3 give "count=3".
     */
    public static void logWarning(int capacity, String text, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(text).append(value).toString());
    }

    public MediaLoadListener(final MediaDisplay.Options options, final String url, final long itemId, final long created) {
    }

    @Override
    public void onMediaLoaded(final Object response) {
        // The response must be a MediaDisplay, otherwise this cast throws ClassCastException.
        final MediaDisplay display = (MediaDisplay) response;
        display.prepare();
        display.show();
        display.release();
    }
}
