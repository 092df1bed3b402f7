/*
 * Empty final class that only implements ResultSource, adding no members.
 */
package app.tasks;

import db.ResultSource;

public final class ResultCallback implements ResultSource {
}
