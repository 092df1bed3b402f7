/*
 * Callbacks through which an ISBN lookup delivers its book, or null, and reports its loading
 * state.
 */
package app.isbn;

import au.com.dortelio.entity.LibraryEntity;

import app.mvp.BaseView;

public interface IsbnLookupView extends BaseView {
    void onBookLoaded(LibraryEntity libraryEntity);

    void showLoading(boolean loading);
}
