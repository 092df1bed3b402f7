package fb;

/** Stand-in for Google datatransport's EventInternal (an event queued for sending) under its renamed name. */
public abstract class n_2 {
}
