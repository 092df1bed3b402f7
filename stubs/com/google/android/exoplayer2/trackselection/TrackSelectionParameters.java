package com.google.android.exoplayer2.trackselection;

import vg.q_2;

/**
 * Stand-in for ExoPlayer's TrackSelectionParameters, with the members the app uses: Z is the set
 * of disabled track types, b() a builder started from these parameters.
 */
public class TrackSelectionParameters {
    public final q_2<Integer> Z;

    public TrackSelectionParameters(q_2<Integer> disabledTrackTypes) {
        this.Z = disabledTrackTypes;
    }

    public Builder b() {
        return new Builder(Z);
    }

    /** Builder: d sets the disabled track types, a builds the parameters. */
    public static class Builder {
        private q_2<Integer> disabledTrackTypes;

        public Builder(q_2<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = disabledTrackTypes;
        }

        public Builder d(q_2<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = disabledTrackTypes;
            return this;
        }

        public TrackSelectionParameters a() {
            return new TrackSelectionParameters(disabledTrackTypes);
        }
    }
}
