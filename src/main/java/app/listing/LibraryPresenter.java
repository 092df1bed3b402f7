/*
 * Presenter bound to a ListingView, which the library success and error consumers use.
 */
package app.listing;

import app.mvp.BasePresenter;

public final class LibraryPresenter extends BasePresenter<ListingView> {
}
