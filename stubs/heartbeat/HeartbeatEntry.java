package heartbeat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's HeartBeatResult: a user agent and the dates it was seen on. */
public final class HeartbeatEntry {
    private final String userAgent;
    private final List<String> dates;

    public HeartbeatEntry(String userAgent, List<String> dates) {
        this.userAgent = userAgent;
        this.dates = new ArrayList<>(dates);
    }

    public String userAgent() {
        return userAgent;
    }

    public List<String> dates() {
        return dates;
    }
}
