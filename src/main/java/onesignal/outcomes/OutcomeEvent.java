/*
 * Immutable holder of one parsed event, carried as an entry of a ParsedResult.
 */
package onesignal.outcomes;

import metadata.ParsedResult;

/**
 * One event read from a media stream's event message: its scheme (notification id), value
 * (name), duration and id, and the message data.
 */
public final class OutcomeEvent implements ParsedResult.ParsedEntry {
    public final String notificationId;
    public final String name;
    public final long sessionTimeSeconds;
    public final long timestampSeconds;
    /**
     * The array passed in is stored as is, so later changes to it by the caller show here.
     */
    public final byte[] extras;

    public OutcomeEvent(String notificationId, String name, long sessionTimeSeconds, long timestampSeconds, byte[] extras) {
        this.notificationId = notificationId;
        this.name = name;
        this.sessionTimeSeconds = sessionTimeSeconds;
        this.timestampSeconds = timestampSeconds;
        this.extras = extras;
    }
}
