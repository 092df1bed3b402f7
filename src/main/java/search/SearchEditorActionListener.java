/*
 * Set on the search text field as its editor action listener; on each action it reads the
 * SearchView's callback and current text, so later changes to either are picked up.
 */
package search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import au.com.dortelio.ui.view.searchview.SearchView;

/**
 * The search key of a SearchView's text field: hands the typed text to the view's callback as a
 * submitted search. Other keyboard actions are left to the field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Keyboards that send Enter as a key event rather than the search action still submit;
        // only the key-down event counts, so one press submits once.
        boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enterPressed) {
            // Returning false lets the field run its default handling for other actions.
            return false;
        }
        SearchCallback callback = searchView.callback;
        if (callback != null) {
            callback.onSearchSubmit(searchView.getSearchText());
        }
        // The action is consumed even with no callback set, so the keyboard's default handling
        // does not also run.
        return true;
    }
}
