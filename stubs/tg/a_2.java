package tg;

/** Stand-in for Play core's OnFailureListener under its renamed name: e is told the failure. */
public interface a_2 {
    void e(Exception exception);
}
