/*
 * A presenter with no members of its own; everything it has comes from BasePresenter typed to
 * RoomListView.
 */
package app.report;

import app.mvp.BasePresenter;

public final class RoomListPresenter extends BasePresenter<RoomListView> {
}
