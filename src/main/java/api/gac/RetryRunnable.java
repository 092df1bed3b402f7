/*
 * Runnable that asks a GacClient to retry the call at the stored index, so a retry can be posted
 * to a handler or executor.
 */
package api.gac;

public final class RetryRunnable implements Runnable {
    public final GacClient client;
    public final int callIndex;

    public RetryRunnable(GacClient client, int callIndex) {
        super();
        this.client = client;
        this.callIndex = callIndex;
    }

    @Override
    public final void run() {
        this.client.retry(this.callIndex);
    }
}
