package config;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for a config library's manager under its renamed name, with the members the code
 * names: the id groups table and the callback type its handlers receive.
 */
public class ConfigManager {
    /** Ids grouped by group id; empty until something registers groups. */
    public static final HashMap<Integer, HashSet<Integer>> ID_GROUPS = new HashMap<>();

    public interface Callback {
    }
}
