package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Play services' shared task executor (TaskExecutors) under its renamed name. */
public final class SharedExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private SharedExecutors() {
    }
}
