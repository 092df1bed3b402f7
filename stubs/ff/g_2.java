package ff;

/** Stand-in for Play services' OnSuccessListener under its renamed name: a gets the task's result. */
public interface g_2 {
    void a(Object result);
}
