/*
 * Error handler for Rx requests. It reads presenter.view when the error arrives, not when the
 * consumer is built, so the view attached at that moment is the one updated. The throwable itself
 * is neither shown nor rethrown, and nothing beyond the loading state changes.
 */
package app.tasks;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import io.reactivex.functions.Consumer;

/**
 * Error side of the Rx requests that CallbackDispatcher and the other result consumers serve:
 * whatever the kind, a failed request only ends the loading state of the presenter's view, so
 * the screen keeps what it showed before.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;
    public final BasePresenter<?> presenter;

    public ErrorConsumer(int kind, BasePresenter<?> presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The view may be detached while the request was running; then there is nothing to update.
        BaseView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
