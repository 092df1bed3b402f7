/*
 * Presenter typed to IsbnLookupView that adds nothing to BasePresenter; IsbnLookupHandler reads
 * its view.
 */
package app.isbn;

import app.mvp.BasePresenter;

public final class IsbnLookupPresenter extends BasePresenter<IsbnLookupView> {
}
