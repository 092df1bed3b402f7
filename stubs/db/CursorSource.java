package db;

/** Stand-in for a library marker type under the name the app uses. */
public interface CursorSource {
}
