/*
 * Presenter bound to CalvoTorView; RoomListCallback reads its view field to deliver room results.
 */
package app.calvotor;

import app.mvp.BasePresenter;

public final class CalvoTorPresenter extends BasePresenter<CalvoTorView> {
}
