package pb;

/**
 * Stand-in for Google datatransport's SynchronizationGuard under its renamed name; only its
 * CriticalSection (a_2), a unit of work run under the guard (c), is used.
 */
public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object c();
    }
}
