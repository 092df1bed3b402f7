package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ExoPlayer's {@code DefaultTimeBar} (ExoPlayer is not served by the registry): a
 * plain view that only knows whether the user is scrubbing.
 */
public class DefaultTimeBar extends View {
    private boolean scrubbing;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends scrubbing; canceled tells whether the position was given up rather than kept. */
    public void stopScrubbing(boolean canceled) {
        // Ignores canceled and tells no listener, unlike ExoPlayer's, which reports the scrub
        // stop.
        scrubbing = false;
    }
}
