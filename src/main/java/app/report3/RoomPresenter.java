/*
 * Presenter holding a RoomView that the room and report callbacks update.
 */
package app.report3;

import app.mvp.BasePresenter;

public final class RoomPresenter extends BasePresenter<RoomView> {}
