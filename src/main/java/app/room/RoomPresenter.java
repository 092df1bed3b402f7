/*
 * Presenter for RoomView with no members of its own; RoomListCallback reads its view.
 */
package app.room;

import app.mvp.BasePresenter;

public final class RoomPresenter extends BasePresenter<RoomView> {
}
