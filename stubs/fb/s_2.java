package fb;

/** Stand-in for Google datatransport's TransportContext under its renamed name. */
public abstract class s_2 {
}
