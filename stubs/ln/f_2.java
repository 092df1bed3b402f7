package ln;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for OkHttp 4's Http2Connection under its renamed name, with what its settings task
 * reads: F the name, U the peer's settings, E the open streams by id, M the queue of listener
 * tasks, a0_3 the writer that acknowledges settings; b fails the connection.
 */
public class f_2 {
    public final String F;
    public u_2 U = new u_2();
    public final Map<Integer, q_2> E = new LinkedHashMap<>();
    public final TaskQueue M = new TaskQueue();
    public final Writer a0_3 = new Writer();
    public IOException failure;

    public f_2(String name) {
        this.F = name;
    }

    public void b(IOException e) {
        failure = e;
    }

    /** Stand-in for Http2Writer: a acknowledges the peer's settings. */
    public static class Writer {
        public u_2 acknowledged;

        public void a(u_2 settings) throws IOException {
            acknowledged = settings;
        }
    }

    /** Stand-in for TaskQueue: c runs a task after the delay in nanoseconds (at once here). */
    public static class TaskQueue {
        public void c(hn.a_2 task, long delayNanos) {
            // Runs the task at once on the calling thread and ignores both the delay and the delay
            // the task returns, while OkHttp's TaskQueue schedules it on its task runner.
            task.a();
        }
    }

    /** Stand-in for the connection's ReaderRunnable; this$0 is its connection. */
    public static class d_2 {
        public final f_2 this$0;

        public d_2(f_2 connection) {
            this.this$0 = connection;
        }
    }
}
