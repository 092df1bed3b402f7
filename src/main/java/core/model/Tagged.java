package core.model;

/**
 * Marker for the small value types of this package (NameCount, Placeholder).
 */
public interface Tagged {
}
