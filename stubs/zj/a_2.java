package zj;

/**
 * Stand-in for the push SDK's outcome-events cache (OSOutcomeEventsCache) under its renamed name.
 * d() tells whether the v2 outcomes service is enabled: never here, the push SDK is not in the
 * build and nothing turns it on.
 */
public class a_2 {
    public final bf.z_2 logger;
    public final com.onesignal.o3_2 database;
    public final bf.m0_2 preferences;

    public a_2(bf.z_2 logger, com.onesignal.o3_2 database, bf.m0_2 preferences) {
        this.logger = logger;
        this.database = database;
        this.preferences = preferences;
    }

    /**
     * The push SDK's cache reads this flag from its preferences instead.
     */
    public boolean d() {
        return false;
    }
}
