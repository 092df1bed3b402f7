package mi;

/** Stand-in for Firebase Storage's OnProgressListener under its renamed name: a gets a task snapshot. */
public interface e_2 {
    void a(o_2.a_2 snapshot);
}
