package ff;

/** Stand-in for Play services' OnCompleteListener under its renamed name: a is told the task ended. */
public interface e_2 {
    void a(j_2 task);
}
