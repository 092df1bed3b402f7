/*
 * Decides whether one FilterEvent passes; the wrappers here OR these results together.
 */
package app.filter;

import events.FilterEvent;

public interface Filter2 {
    boolean matches(FilterEvent filterEvent);
}
