package prefs;

/**
 * Stand-in for the library object that app.filter.DefaultFilterProvider's factory (create) makes;
 * nothing reads it, so it has no members of its own.
 */
public class ProvidedInstance {
}
