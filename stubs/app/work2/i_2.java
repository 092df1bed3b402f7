package app.work2;

/**
 * Stand-in for WorkManager's NetworkType under its renamed name, with the same constants; h2.g_2
 * maps each to the real androidx.work.NetworkType by name.
 */
public enum i_2 {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
