package ids;

import java.util.HashSet;
import java.util.Set;

/** Holds the event codes that app.filter.IdSetFilter lets through. */
public class IdSetHolder implements SetProvider {
    public final Set<Integer> ids = new HashSet<>();
}
