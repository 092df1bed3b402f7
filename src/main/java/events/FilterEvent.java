/*
 * Plain holder of the values a filter checks for one event, filled once through the constructor.
 */
package events;

/**
 * What the filters (app.filter.Filter2 and its kinds) test: a position inside a window that starts
 * at {@link #start} and ends before {@link #limit()}, at most {@link #maxLength()} long, plus the
 * event's code, index, top edge and scale. The filters read it; they never change it.
 */
public class FilterEvent {
    /**
     * code, index, position, start and scale are public and writable; limit, maxLength and top can
     * only be read through their accessors.
     */
    public int code;
    public int index;
    public int position;
    public int start;
    public int scale;
    private final int limit;
    private final int maxLength;
    private final int top;

    /**
     * The arguments follow the field order, except that limit, maxLength and top come between
     * start and scale.
     */
    public FilterEvent(int code, int index, int position, int start, int limit, int maxLength, int top, int scale) {
        this.code = code;
        this.index = index;
        this.position = position;
        this.start = start;
        this.limit = limit;
        this.maxLength = maxLength;
        this.top = top;
        this.scale = scale;
    }

    /** The first position past the window. */
    public int limit() {
        return limit;
    }

    /** How far past start a position may lie. */
    public int maxLength() {
        return maxLength;
    }

    public int getTop() {
        return top;
    }
}
