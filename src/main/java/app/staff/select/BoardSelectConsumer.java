/*
 * Serves two callback roles. As a Consumer it takes a response for a StaffSelectPresenter, has its
 * view open the stored board id, then hides loading. As a ListenerSet.Event it calls onEvent on
 * the listener it is given.
 */
package app.staff.select;

import au.com.dortelio.entity.BaseEntity;

import listeners.ListenerSet;
import listeners.EventListener;
import io.reactivex.functions.Consumer;

/** Opens the board after a response arrives, or notifies a listener of an event. */
public final class BoardSelectConsumer implements Consumer, ListenerSet.Event {

	public final Object presenter;
	public final String boardId;

	public BoardSelectConsumer(Object presenter, String boardId) {
		this.presenter = presenter;
		this.boardId = boardId;
	}

	@Override
	public void accept(Object response) {
		// The presenter given at construction must be a StaffSelectPresenter. The response must be
		// a BaseEntity, but only the stored board id is used.
		StaffSelectPresenter presenter = (StaffSelectPresenter) this.presenter;
		String boardId = this.boardId;
		BaseEntity baseEntity = (BaseEntity) response;

		StaffSelectView view = presenter.view;
		if (view != null) {
			view.openBoard(boardId);
		}
		StaffSelectView view2 = presenter.view;
		if (view2 != null) {
			view2.hideLoading();
		}
	}

	@Override
	public void invoke(Object listener) {
		((EventListener) listener).onEvent();
	}
}
