package mi;

import java.util.ArrayList;

/** Stand-in for Firebase Storage's StorageTaskManager under its renamed name: the tasks in progress. */
public final class p_2 {
    public static final p_2 c = new p_2();

    private final ArrayList<o_2> tasks = new ArrayList<>();

    public synchronized void a(o_2 task) {
        tasks.add(task);
    }

    public synchronized void b(o_2 task) {
        tasks.remove(task);
    }
}
