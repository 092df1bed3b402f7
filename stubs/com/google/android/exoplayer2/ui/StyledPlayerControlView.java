package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for ExoPlayer's StyledPlayerControlView (ExoPlayer cannot play under Robolectric): a
 * view with no controls; T0 is the library's default; n updates the progress, of which there is
 * none without a player.
 */
public class StyledPlayerControlView extends FrameLayout {
    public static final int T0 = 5000;

    /** The player shown, none here. */
    public sb.h1_2 p0;
    /** The settings popup. */
    public PopupWindow H0;

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public void n() {
    }

    /** A settings-list adapter of the controls, tied to its control view. */
    public final class i_2 {
        public final StyledPlayerControlView this$0$ = StyledPlayerControlView.this;
    }
}
