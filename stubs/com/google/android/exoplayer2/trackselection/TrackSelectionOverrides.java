package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for ExoPlayer's TrackSelectionOverrides: the overrides by track group (read-only), each
 * knowing its track group.
 */
public final class TrackSelectionOverrides {
    public final Map<TrackGroup, TrackSelectionOverride> overrides;

    public TrackSelectionOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.overrides = Collections.unmodifiableMap(overrides);
    }

    /** One override: the track group it applies to. */
    public static final class TrackSelectionOverride {
        public final TrackGroup trackGroup;

        public TrackSelectionOverride(TrackGroup trackGroup) {
            this.trackGroup = trackGroup;
        }
    }
}
