/*
 * Coordinates a client connection through a swappable GacState object: connection callbacks,
 * execute and resumeConnect all delegate to whichever state is current. The connection callbacks
 * take the shared lock before delegating, while the methods marked GuardedBy expect the caller to
 * hold it already. reset installs a fresh IdleState, begins it and wakes threads waiting on the
 * condition. Posted callbacks are run later by StateHandler only if the state is unchanged, and
 * isConnected simply tests for a ConnectedState.
 */
package api.gac;

import android.os.Bundle;
import android.os.Looper;
import android.content.Context;

import com.google.android.gms.common.api.a_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class GacStateManager implements ConnectionCallbacks, ConnectionFailedListener {
    public final Lock lock;
    public final Condition condition;
    public final Context context;
    public final ge.e_2 clientSettings;
    public final Map<a_2<?>, Boolean> apiUsage;
    public final a_2.a_3<? extends cf.f_2, cf.a_2> clientBuilder;
    @NotOnlyInitialized
    public volatile GacState state;
    public int pendingCount;
    public final GacHandlerOwner handler;
    public final GacCallbacks callbacks;
    public final StateHandler messageHandler;
    public final Map<a_2.b_2<?>, a_2.e_2> clients;
    public final je.c_2 settingsCache;
    /**
     * Cleared by clearPending, and only while the current state is idle.
     */
    public final HashMap activeCalls;

    public GacStateManager(Context context, GacHandlerOwner handler, Lock lock, Looper looper, ge.d_2 clientSettings, Map clients, je.c_2 settingsCache, Map apiUsage, a_2.a_3 clientBuilder, ArrayList holderTasks, GacCallbacks callbacks) {
        super();
        this.activeCalls = new HashMap();
        this.context = context;
        this.lock = lock;
        this.clientSettings = clientSettings;
        this.clients = clients;
        this.settingsCache = settingsCache;
        this.apiUsage = apiUsage;
        this.clientBuilder = clientBuilder;
        this.handler = handler;
        this.callbacks = callbacks;

        // Each holder task receives a back-reference to this manager before the handler or any
        // state exists.
        for (int i = 0, size = holderTasks.size(); i < size; ++i) {
            GacHolderTask holderTask = (GacHolderTask) holderTasks.get(i);
            holderTask.stateManager = this;
        }

        this.messageHandler = new StateHandler(this, looper);
        this.condition = lock.newCondition();
        // The first IdleState receives this manager while construction is still running, which the
        // NotOnlyInitialized annotation allows. The constructor never calls begin on it; reset
        // does.
        this.state = new IdleState(this);
    }

    public final void reset() {
        lock.lock();
        try {
            this.state = new IdleState(this);
            // begin runs under the lock before signalAll, so woken waiters see a state that has
            // already started.
            this.state.begin();
            this.condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void dump(String indent, FileDescriptor fd, PrintWriter writer, String[] args) {
        // For example, an indent of two spaces gives a four-space separator for each client's own
        // dump. String.valueOf turns a null indent into "null".
        String separator = String.valueOf(indent).concat("  ");
        writer.append(indent).append("mState=").println(state);

        for (a_2<?> api : apiUsage.keySet()) {
            // Writes api.c and a colon, then the client looked up by api.b writes its own lines at
            // the deeper indent.
            writer.append(indent).append(api.c).println(":");
            a_2.e_2 e = clients.get(api.b);
            je.l_2.i(e);
            e.k(separator, fd, writer, args);
        }
    }

    @Override
    public final void onConnectionFailed(ge.b_2 connectionResult, a_2<?> api, boolean bl) {
        // The lock keeps transitions from connection callbacks from interleaving with reset or
        // with each other.
        this.lock.lock();
        try {
            this.state.onConnectionFailed(connectionResult, api, bl);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int flags) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(flags);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        return this.state instanceof ConnectedState;
    }

    @Override
    @GuardedBy("mLock")
    public final void resumeConnect() {
        // No locking here; the caller must already hold the lock.
        this.state.resumeConnect();
    }

    @Override
    @GuardedBy("mLock")
    public final <A, T extends com.google.android.gms.common.api.internal.a_2<? extends he.d_2, A>> T execute(T task) {
        // task.h() is called on every task before the current state receives it, whatever that
        // state is.
        task.h();
        return this.state.execute(task);
    }

    @Override
    @GuardedBy("mLock")
    public final void clearPending() {
        // Clearing only while idle keeps active calls in place while connecting or connected.
        if (this.state.isIdle()) {
            this.activeCalls.clear();
        }
    }

    public final void post(BaseCallback task) {
        // Message what 1 matches StateHandler's branch, which runs the callback's suspend under
        // the lock if the state is still the same.
        this.messageHandler.sendMessage(this.messageHandler.obtainMessage(1, task));
    }
}
