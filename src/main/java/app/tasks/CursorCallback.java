/*
 * Empty final class that only implements CursorSource, adding no members.
 */
package app.tasks;

import db.CursorSource;

public final class CursorCallback implements CursorSource {
}
