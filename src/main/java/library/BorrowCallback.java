/*
 * Delivers the outcome of a borrow or return request to the library view; the callback keeps the
 * presenter and the action it was made with until the reply arrives.
 */
package library;

import au.com.dortelio.entity.BaseEntity;

import vl.e_2;

/**
 * Result of a borrow or return of a library item: the server's result ("updated",
 * "not_available"...) and the action sent ("borrowed" or "returned") go to the view, which tells
 * the user and reloads the item.
 */
public final class BorrowCallback implements e_2 {
    public final LibraryPresenter presenter;
    public final String status;

    public BorrowCallback(LibraryPresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public final void accept(Object obj) {
        // A null entity passes a null result with the action; with no view attached the reply is
        // dropped.
        BaseEntity result = (BaseEntity) obj;
        LibraryView view = presenter.view;
        if (view != null) {
            view.showError(result != null ? result.getResult() : null, status);
        }
    }
}
