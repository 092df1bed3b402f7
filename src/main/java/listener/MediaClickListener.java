/*
 * Separates a post's media views from the screen hosting them; the host implements both methods
 * and is told of each single or double tap.
 */
package listener;

import android.view.View;

/**
 * Told about taps on a post's media (thumbnails, pager pages, collage cells): onItemClick for a
 * tap on the media at position of the post's comma-separated list, onDoubleTap for a double tap
 * on view (which likes the post where the host allows it).
 */
public interface MediaClickListener {
    void onItemClick(int position, View view, Object item);

    void onDoubleTap(View view);
}
