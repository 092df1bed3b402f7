package ff;

/** Stand-in for Play services' OnFailureListener under its renamed name: e is told why a task failed. */
public interface f_2 {
    void e(Exception exception);
}
