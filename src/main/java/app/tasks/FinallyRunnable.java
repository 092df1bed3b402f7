/*
 * Runs a Store's processing step and then releases the store, with the id choosing between that
 * and a branch for a ResultCallback target. Any id other than 0 takes the store branch.
 */
package app.tasks;

import registry.Store;

import java.util.HashMap;
import java.util.HashSet;

public final class FinallyRunnable implements Runnable {
    public final int id;

    public final Object target;

    public FinallyRunnable(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        final int id = this.id;
        final Object target = this.target;
        switch (id) {
            default: {
                final Store store = (Store) target;
                final HashMap<Integer, HashSet<Integer>> groups = Store.groups;
                store.getClass();
                try {
                    store.process();
                } finally {
                    store.release();
                }
                break;
            }
            case 0: {
                ((ResultCallback) target).getClass();
                throw null;
            }
        }
    }
}
