package app.privatenote;

import app.mvp.BasePresenter;

/**
 * Presenter for private notes; PrivateNoteUpdateCallback reads its view field to reach the screen.
 */
public final class PrivateNoteRequestCallback extends BasePresenter<PrivateNoteView> {
}
