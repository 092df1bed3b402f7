/*
 * Holds one shared executor for background work, built once in a static initializer with threads
 * from a factory named "GAC_Executor".
 */
package api.gac;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public final static ExecutorService executor;

    static
    {
        oe.b_2 threadFactory = new oe.b_2("GAC_Executor");
        // The pool has two threads and an unbounded queue, so extra tasks wait instead of adding
        // threads. Allowing core threads to time out lets both threads exit after 60 idle seconds.
        ThreadPoolExecutor ctp = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        ctp.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so holders of this field cannot change the
        // pool size or the timeout.
        executor = Executors.unconfigurableExecutorService(ctp);
    }
}
