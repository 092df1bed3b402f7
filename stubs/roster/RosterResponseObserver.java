package roster;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for a media library's listener set under the name the app uses: groupsById lists
 * related event ids; Emitter gives one iteration's events (result).
 */
public class RosterResponseObserver {
    public static final HashMap<Integer, HashSet<Integer>> groupsById = new HashMap<>();

    public interface Emitter {
        Object result();
    }
}
