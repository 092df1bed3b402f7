package sync;

/**
 * Stand-in for Google datatransport's SynchronizationGuard under this renamed name: only its
 * CriticalSection, a unit of work run under the guard.
 */
public interface SyncGuard {
    interface GuardedBlock {
        Object execute();
    }
}
