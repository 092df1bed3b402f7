/*
 * Implemented by the owner of a SearchView; SearchEditorActionListener calls onSearchSubmit.
 */
package search;

/**
 * What a SearchView reports: each change of the text, the search key pressed with the text, and
 * the text cleared (emptied or its close button pressed).
 */
public interface SearchCallback {
    void onSearchTextChanged(String text);

    void onSearchSubmit(String query);

    void onSearchCleared();
}
