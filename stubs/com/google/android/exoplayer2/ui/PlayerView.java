package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's {@code PlayerView} (ExoPlayer is not served by the registry, and its
 * video output needs a device's codecs): a view that shows no video and holds the player set on
 * it.
 */
public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        // The player is only stored here, whereas ExoPlayer also hands it to the controls and the
        // video surface.
        this.player = player;
    }
}
