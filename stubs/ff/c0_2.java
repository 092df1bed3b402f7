package ff;

import java.util.concurrent.Executor;

/** Stand-in for a Play services task executor under its renamed name: runs on the given executor. */
public final class c0_2 implements Executor {
    private final Executor executor;

    public c0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
