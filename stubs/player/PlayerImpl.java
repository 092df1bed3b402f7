package player;

/** Stand-in for ExoPlayerImpl under its renamed name, with the members the app reads. */
public class PlayerImpl {
    public static final int DEFAULT_ID = 0;
    public Object currentState;
}
