package app.locale;

public final class CancellationSignal {

    public boolean cancelled;
    public OnCancelListener listener;
    public boolean inProgress;

    /**
     * Sets the cancellation listener to be called when canceled.
     * If {@link #cancel} has already been called, the provided listener is invoked immediately.
     *
     * @param l callback to invoke, or null to remove the listener
     */
    public final void setOnCancelListener(OnCancelListener l) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying the previous listener.
            while (inProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }

            if (listener == l) {
                return;
            }
            listener = l;
            if (!cancelled || l == null) {
                return;
            }
        }
        // Called outside the lock, with the newly set listener, only when cancel() already ran.
        l.onCancel();
    }

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public final void cancel() {
        final OnCancelListener listener;
        synchronized (this) {
            // A second cancel() returns at once, so the listener runs at most once per signal.
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            // Set before leaving the lock so setOnCancelListener() waits instead of swapping the
            // listener mid-callback.
            this.inProgress = true;
            listener = this.listener;
        }

        // The listener runs outside the lock so its callback can touch this signal without
        // deadlocking.
        try {
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            // Cleared in finally so waiters are released even if the listener throws.
            synchronized (this) {
                this.inProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Listens for cancellation.
     */
    public interface OnCancelListener {
        /**
         * Called when {@link CancellationSignal#cancel} is invoked.
         */
        void onCancel();
    }
}
