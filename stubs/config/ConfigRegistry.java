package config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a config library's registry under its renamed name: keeps the managers registered
 * with it, each once.
 */
public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final List<ConfigManager> managers = new ArrayList<>();

    private ConfigRegistry() {
    }

    public synchronized void register(ConfigManager manager) {
        if (!managers.contains(manager)) {
            managers.add(manager);
        }
    }
}
