package events;

/** Stand-in for ExoPlayer's FlagSet under its renamed name: the events of one iteration. */
public final class Flags {
}
