/*
 * A single-method contract for anything that can be told to refresh.
 */
package app.lifecycle;

public interface Refreshable {
    void refresh();
}
