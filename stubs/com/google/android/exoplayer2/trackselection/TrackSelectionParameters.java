package com.google.android.exoplayer2.trackselection;

import java.util.Collections;
import java.util.Set;

import vg.q_2;

/**
 * Stand-in for ExoPlayer's TrackSelectionParameters, with the members the app uses: Z is the set
 * of disabled track types (getDisabledTrackTypes), trackSelectionOverrides the overrides, b()
 * (buildUpon) a builder started from these parameters.
 */
public class TrackSelectionParameters {
    public final q_2<Integer> Z;
    public final TrackSelectionOverrides trackSelectionOverrides;

    public TrackSelectionParameters(q_2<Integer> disabledTrackTypes) {
        this(disabledTrackTypes, new TrackSelectionOverrides(Collections.emptyMap()));
    }

    TrackSelectionParameters(q_2<Integer> disabledTrackTypes, TrackSelectionOverrides trackSelectionOverrides) {
        this.Z = disabledTrackTypes;
        this.trackSelectionOverrides = trackSelectionOverrides;
    }

    public q_2<Integer> getDisabledTrackTypes() {
        return Z;
    }

    public Builder b() {
        return new Builder(Z).setTrackSelectionOverrides(trackSelectionOverrides);
    }

    public Builder buildUpon() {
        return b();
    }

    /**
     * Builder: d (setDisabledTrackTypes) sets the disabled track types, setTrackSelectionOverrides
     * the overrides, a (build) builds the parameters.
     */
    public static class Builder {
        private q_2<Integer> disabledTrackTypes;
        private TrackSelectionOverrides trackSelectionOverrides = new TrackSelectionOverrides(Collections.emptyMap());

        public Builder(q_2<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = disabledTrackTypes;
        }

        public Builder d(q_2<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = disabledTrackTypes;
            return this;
        }

        public Builder setDisabledTrackTypes(Set<Integer> disabledTrackTypes) {
            return d(q_2.p(disabledTrackTypes.size(), disabledTrackTypes.toArray()));
        }

        public Builder setTrackSelectionOverrides(TrackSelectionOverrides trackSelectionOverrides) {
            this.trackSelectionOverrides = trackSelectionOverrides;
            return this;
        }

        public TrackSelectionParameters a() {
            return new TrackSelectionParameters(disabledTrackTypes, trackSelectionOverrides);
        }

        public TrackSelectionParameters build() {
            return a();
        }
    }
}
