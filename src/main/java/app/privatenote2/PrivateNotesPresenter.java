/*
 * Presenter for the private notes screen, with no members of its own.
 */
package app.privatenote2;

import app.mvp.BasePresenter;

public final class PrivateNotesPresenter extends BasePresenter<PrivateNotesView> {
}
