package player;

/** Stand-in for an ExoPlayer analytics event's description, with the field the app reads. */
public class EventInfo {
    public int code;
}
