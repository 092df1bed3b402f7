package db;

/**
 * Stand-in for a library's pending database work under its renamed name: handle() runs it. The
 * app's EventSource listeners receive one as their result.
 */
public interface DatabaseHelper {
    void handle();
}
