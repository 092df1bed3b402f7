package ob;

/** Stand-in for a Google datatransport callable under its renamed name: c runs it. */
public interface c_2 {
    Object c();
}
