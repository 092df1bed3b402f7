/*
 * Pairs an API's connected client with two maps kept by key: listener registrations, and calls
 * stored by integer index. retry looks a call up in calls and runs it again against this client.
 */
package api.gac;

import java.util.HashMap;
import java.util.Map;

/**
 * One API's connection as the calls here see it: apiClient is the connected client the calls
 * run on, registrations the listener registrations by key; retry runs a call again by index.
 */
public class GacClient<O> {
    public final com.google.android.gms.common.api.a_2.e_2 apiClient;
    public final Map<Object, Object> registrations = new HashMap<>();
    public final Map<Integer, ApiCall> calls = new HashMap<>();

    public GacClient(com.google.android.gms.common.api.a_2.e_2 apiClient) {
        this.apiClient = apiClient;
    }

    /** Runs the call stored under callIndex again, if there still is one. */
    public void retry(int callIndex) {
        ApiCall call = calls.get(callIndex);
        if (call == null) {
            return;
        }
        try {
            // Only DeadObjectException is turned into a failed status on the call; any other
            // exception reaches whoever called retry.
            call.runTask(this);
        } catch (android.os.DeadObjectException e) {
            call.failWithStatus(ApiCallBase.toStatus(e));
        }
    }
}
