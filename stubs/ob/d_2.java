package ob;

/** Stand-in for Google datatransport's EventStore under its renamed name; j is run by the caller. */
public interface d_2 {
    Object j();
}
