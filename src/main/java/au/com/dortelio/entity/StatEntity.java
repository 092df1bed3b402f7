/*
 * Holds a staff member's statistics as Gson reads them: six counts and a list of log entries held
 * as UserEntity objects.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A staff member's activity counts and the log of their recent status changes.
 */
public final class StatEntity extends BaseEntity {
    /**
     * Each count reads its own key, and none is computed from another. A missing key reads as 0,
     * and a missing logs key leaves getLogs() null.
     */
    private int posts;
    @SerializedName("sleepchecks")
    private int sleepChecks;
    @SerializedName("sytaliochanges")
    private int sytalioChanges;
    @SerializedName("totalposts")
    private int totalPosts;
    @SerializedName("totalreflections")
    private int totalReflections;
    @SerializedName("totalpostslast30")
    private int totalPostsLast30;
    private List<UserEntity> logs;

    public final int getPosts() {
        return this.posts;
    }

    public final int getSleepChecks() {
        return this.sleepChecks;
    }

    public final int getSytalioChanges() {
        return this.sytalioChanges;
    }

    public final int getTotalPosts() {
        return this.totalPosts;
    }

    public final int getTotalReflections() {
        return this.totalReflections;
    }

    public final int getTotalPostsLast30() {
        return this.totalPostsLast30;
    }

    public final List<UserEntity> getLogs() {
        return this.logs;
    }
}
