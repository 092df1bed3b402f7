package ff;

/**
 * Stand-in for Play services' TaskCompletionSource under its renamed name: a is its task, d sets
 * the result and c the exception (the first one set wins), each telling the task's listeners.
 */
public class k_2<T> {
    public final d0_2<T> a = new d0_2<>();

    public final void d(T result) {
        if (a.setResult(result)) {
            a.w();
        }
    }

    public final void c(Exception exception) {
        if (a.setException(exception)) {
            a.w();
        }
    }
}
