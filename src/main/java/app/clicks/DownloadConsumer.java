/*
 * Success handler for one saved media item. Each call adds one to a counter shared by every
 * consumer of the same batch. When the count reaches the batch size, the presenter's view gets an
 * empty success message. As an event listener, it passes the event object to its handle method.
 */
package app.clicks;

import app.mvp.BasePresenter;

import db.DatabaseHelper;

import events.EventSource;

import rx.ValueConsumer;

import java.util.List;
import java.util.Objects;

import ref.IntHolder;

public final class DownloadConsumer implements ValueConsumer, EventSource.Listener {

	/**
	 * All three are held as Object and cast in accept; MediaPresenter passes an IntHolder, the
	 * list of media and itself.
	 */
	public final Object counter;
	public final Object items;
	public final Object presenter;

	public DownloadConsumer(Object counter, Object items, Object presenter) {
		this.counter = counter;
		this.items = items;
		this.presenter = presenter;
	}

	@Override
	public final void onDone(Object obj) {
		((DatabaseHelper) obj).handle();
	}

	// Counts finished downloads and tells the view once every item is done.
	@Override
	public final void accept(Object obj) {
		IntHolder downloadedCount =(IntHolder) counter;
		List list =(List) items;
		BasePresenter presenter =(MediaPresenter) this.presenter;
		Boolean bool =(Boolean) obj;

		int downloaded = ++downloadedCount.value;
		Objects.requireNonNull(list);
		// Example: with three media, the third success makes the count 3 and fires the message.
		// Errors go to a separate handler and are not counted, so one failure means this never
		// fires.
		if (downloaded == list.size()) {
			MediaView2 mediaView = (MediaView2) presenter.view;
			if (mediaView != null) {
				mediaView.showMessage("", true);
			}
		}
	}
}
