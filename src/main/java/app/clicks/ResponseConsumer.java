/*
 * Callback shared by several screens, told apart by kind. With 0 it reports a media save error to
 * the MediaPresenter's view. With 1 it turns a form submit result into the submit button's enabled
 * state and hides loading. Any other value stops a media list's refresh indicator. The
 * two-argument accept is a separate path that always treats the owner as a DalveLixFragment and
 * installs the received list, whatever kind holds.
 */
package app.clicks;

import app.formdetails.FormDetailsPresenter;
import app.formdetails.FormDetailsView;
import app.messageboard.MediaListPresenter;
import app.messageboard.MediaListView;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.dalvelix.DalveLixFragment;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.BiConsumer;
import rx.ValueConsumer;

import java.util.List;
import java.util.Objects;

public final class ResponseConsumer implements ValueConsumer, BiConsumer {

	public final int kind;
	public final Object owner;

	public ResponseConsumer(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	/**
	 * Only the list argument is used; a null list reaches both the field and setupAdapter as null.
	 */
	@Override
	public final void accept(Object obj, Object obj2) {
		DalveLixFragment dalveLixFragment = (DalveLixFragment) owner;
		List list = (List)obj;
		Throwable throwable = (Throwable) obj2;
		int defaultIndex = DalveLixFragment.DEFAULT_INDEX;
		dalveLixFragment.diaryList = list;
		dalveLixFragment.setupAdapter(list);
	}

	// kind selects which presenter owns this callback.
	@Override
	public final void accept(Object obj) {
		int i = this.kind;
		Object owner = this.owner;
		switch (i) {
			case 0:
			{
				// MediaPresenter.downloadImages wires this as the error handler, so obj is the
				// throwable from a failed save.
				BasePresenter basePresenter = (MediaPresenter) owner;
				Throwable th2 = (Throwable) obj;
				MediaView2 mediaView = (MediaView2) basePresenter.view;
				if (mediaView != null) {
					String message = th2.getMessage();
					// Falls back to the error's description if it has no message.
					if (message == null) {
						message = th2.toString();
					}
					Objects.requireNonNull(message);
					mediaView.showMessage(message, false);
				}
			}
			break;
			case 1:
			{
				BasePresenter basePresenter = (FormDetailsPresenter) owner;
				BaseEntity baseEntity = (BaseEntity) obj;
				FormDetailsView formDetailsView = (FormDetailsView) basePresenter.view;
				if (formDetailsView != null) {
                    // Submit is enabled only when the result equals added exactly; a null result
                    // gives false.
                    formDetailsView.setSubmitEnabled(Objects.equals(baseEntity.getResult(), "added"));
				}
				// Loading is hidden whatever the result, after the button state is set.
				BaseView formDetailsView2 =(FormDetailsView) basePresenter.view;
				if (formDetailsView2 != null) {
					formDetailsView2.hideLoading();
				}
			}
			break;
			default:
			{
				BasePresenter basePresenter = (MediaListPresenter) owner;
				Throwable throwable = (Throwable) obj;
				MediaListView mediaListView = (MediaListView) basePresenter.view;
				if (mediaListView != null) {
					mediaListView.setRefreshing3(false);
				}
			}
			break;
		}
	}
}
