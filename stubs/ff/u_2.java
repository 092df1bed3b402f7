package ff;

/**
 * Stand-in for Play services' completion listener entry under its renamed name: tells its
 * listener on its executor once the task has ended.
 */
public final class u_2<T> {
    public final c0_2 executor;
    public final e_2 listener;

    public u_2(c0_2 executor, e_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(j_2<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
