/*
 * Screen contract for library details: it shows a list with a reviews flag, refreshes, and
 * displays two-string error messages.
 */
package library;

import java.util.ArrayList;

import app.mvp.BaseView;
import au.com.dortelio.entity.LibraryEntity;

public interface LibraryView extends BaseView {
    void showItems(ArrayList<LibraryEntity> items, boolean includeReviews);

    void refreshData();

    void showError(String lb, String msg);
}
