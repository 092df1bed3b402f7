/*
 * Abstract action with a start time and a duration; subclasses define run against a given target.
 */
package app.model;

public abstract class TimedAction {
    public final int startTime;
    public final int duration;

    public TimedAction(int startTime, int duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public abstract void run(Object target);
}
