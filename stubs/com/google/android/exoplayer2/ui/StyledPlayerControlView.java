package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for ExoPlayer's StyledPlayerControlView (ExoPlayer cannot play under Robolectric): a
 * view with no controls; T0 is the library's default; n updates the progress, of which there is
 * none without a player.
 */
public class StyledPlayerControlView extends FrameLayout {
    public static final int T0 = 5000;

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public void n() {
    }
}
