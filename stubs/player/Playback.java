package player;

/** Stand-in for a player listener (Player.Listener) under its renamed name. */
public interface Playback {
    interface Observer {
        void onChanged(Object value);
    }
}
