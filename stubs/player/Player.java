package player;

import events.Flags;

/**
 * Stand-in for ExoPlayer's Player under the renamed name some callbacks use: its EventListener,
 * told the playback state and the events of an iteration.
 */
public interface Player {
    interface EventListener {
        default void onStateChanged(Object state) {
        }

        default void onEvents(Events events) {
        }
    }

    /** Player.Events: the flags of the events sent together. */
    final class Events {
        public final Flags flags;

        public Events(Flags flags) {
            this.flags = flags;
        }
    }
}
