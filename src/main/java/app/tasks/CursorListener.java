/*
 * Empty final class that only implements CursorSink, adding no members.
 */
package app.tasks;

import db.CursorSink;

public final class CursorListener implements CursorSink {
}
