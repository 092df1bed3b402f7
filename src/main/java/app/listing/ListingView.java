/*
 * View contract for the library list: showing category names, and showing items together with a
 * boolean flag.
 */
package app.listing;

import app.mvp.BaseView;

import au.com.dortelio.entity.LibraryEntity;

import java.util.List;

public interface ListingView extends BaseView {
    public void showCategories(List<String> list);

    public void showItems(List<LibraryEntity> list, boolean z);
}
