/*
 * Passes only when position is below limit().
 */
package analytics;

import app.filter.Filter2;

import events.FilterEvent;

/** Primary filter of androidx.lifecycle.z_2: lets an event through while it is short of its limit. */
public class DefaultFilter implements Filter2 {
    @Override
    public boolean matches(FilterEvent event) {
        return event.position < event.limit();
    }
}
