package work;

/**
 * Stand-in for a library's background worker under its renamed name; a Job is the unit of work it
 * runs, giving back its result.
 */
public final class Worker {
    private Worker() {
    }

    public interface Job {
        Object fetchMembers();
    }
}
