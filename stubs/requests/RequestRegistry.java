package requests;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RequestDeduplicator under its renamed name: the requests still running,
 * by key; callers lock on the registry while changing it.
 */
public class RequestRegistry {
    public final Map<String, Object> pending = new HashMap<>();
}
