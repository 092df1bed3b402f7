package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ExoPlayer's StyledPlayerControlView (ExoPlayer cannot play under Robolectric): a
 * view with no controls; T0 is the library's default; n updates the progress, of which there is
 * none without a player.
 */
public class StyledPlayerControlView extends FrameLayout {
    public static final int T0 = 5000;

    /** The player shown, none here (getPlayer). */
    public sb.h1_2 p0;
    /** The settings popup (getSettingsWindow). */
    public PopupWindow H0;
    /** The playback-speed and audio-track sub-lists of the settings popup, none here. */
    public RecyclerView.Adapter<?> G0;
    public RecyclerView.Adapter<?> L0;
    /** The settings list's rows (speed, audio) with the choice shown under each. */
    public final SettingsAdapter settingsAdapter = new SettingsAdapter();

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public void n() {
    }

    public sb.h1_2 getPlayer() {
        return p0;
    }

    public PopupWindow getSettingsWindow() {
        return H0;
    }

    /** Shows the settings popup with the given sub-list; the stand-in has no list to show in it. */
    public void d(RecyclerView.Adapter<?> adapter) {
        // The adapter is ignored, and nothing shows while H0 is unset; ExoPlayer first puts the
        // adapter into its settings list, then shows the popup.
        if (H0 != null) {
            H0.showAsDropDown(this);
        }
    }

    /** A settings-list adapter of the controls, tied to its control view. */
    public final class i_2 {
        public final StyledPlayerControlView this$0$ = StyledPlayerControlView.this;
    }

    /** A row of the settings list (o its position), tied to its control view. */
    public static final class f_2 extends RecyclerView.ViewHolder {
        public final StyledPlayerControlView this$0;

        public f_2(StyledPlayerControlView controls, View itemView) {
            super(itemView);
            this.this$0 = controls;
        }

        public int o() {
            return getAdapterPosition();
        }
    }

    /** The audio-track list of the settings popup, tied to its control view. */
    public static final class AudioTrackSelectionAdapter {
        public final StyledPlayerControlView this$0;

        public AudioTrackSelectionAdapter(StyledPlayerControlView controls) {
            this.this$0 = controls;
        }
    }

    /** The settings list: subTexts holds the choice shown under each row. */
    public static final class SettingsAdapter {
        public final String[] subTexts = new String[2];
    }
}
