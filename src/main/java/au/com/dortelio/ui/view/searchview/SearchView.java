/*
 * A search bar built on a LinearLayout: it inflates a layout holding an edit field and a close
 * button, attaches listeners, and forwards text changes to an optional SearchCallback. Each
 * constructor calls initView, so the children exist before any other method looks them up. When
 * the text becomes empty, the close button is hidden and onSearchCleared is called; otherwise
 * onSearchTextChanged receives the text and the button is shown. Child views are fetched through
 * findCachedView, which stores found views by id in viewCache.
 */
package au.com.dortelio.ui.view.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.LinkedHashMap;

import app.listener.ViewClickListener;
import app.resources2.ViewIds;
import search.SearchCallback;
import search.SearchEditorActionListener;
import ui.KotlinIntrinsics;

public final class SearchView extends LinearLayout {

    public SearchCallback callback;

    /**
     * Keys are Integer view ids. Only non-null lookups are stored, so an id with no matching child
     * is searched again on every call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public SearchView(Context context) {
        super(context);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Looks up a child view by id, caching the result.
    public final View findCachedView(int i) {
        Integer key = Integer.valueOf(i);
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(key);
        // On a cache miss, findViewById runs; a null result is returned without being cached.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void initView() {
        // Inflation attaches the children to this view, and every lookup below depends on it
        // having run first.
        View.inflate(getContext(), R.layout.layout_search_view, this);
        ((ImageView) findCachedView(ViewIds.search_view_btn_close)).setOnClickListener(new ViewClickListener(7, this));
        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {

            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                int i4;
                // i4 is 1 for null or empty text and 0 otherwise. For example, deleting the last
                // character leaves length 0, so i4 = 1 and the cleared branch runs.
                if (charSequence != null && charSequence.length() != 0) {
                    i4 = 0;
                } else {
                    i4 = 1;
                }
                SearchView view = SearchView.this;
                if (i4 != 0) {
                    ((ImageView) view.findCachedView(ViewIds.search_view_btn_close)).setVisibility(View.INVISIBLE);
                    // The callback is optional; with none set, only the button's visibility
                    // changes.
                    SearchCallback callback = view.callback;
                    if (callback != null) {
                        callback.onSearchCleared();
                    }
                } else {
                    SearchCallback callback2 = view.callback;
                    if (callback2 != null) {
                        // The callback runs before the close button is made visible.
                        callback2.onSearchTextChanged(charSequence.toString());
                    }
                    ((ImageView) view.findCachedView(ViewIds.search_view_btn_close)).setVisibility(View.VISIBLE);
                }
            }
        });

        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Setting empty text fires onTextChanged, which hides the close button and calls
     * onSearchCleared if a callback is set.
     */
    public final void clearSearchText() {
        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).setText("");
    }

    public final String getSearchText() {
        return String.valueOf(((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).getText());
    }

    public final EditText getSearchView() {
        CustomEditText customEditText = (CustomEditText) findCachedView(ViewIds.search_view_edt_search);
        KotlinIntrinsics.checkNotNullExpressionValue(customEditText, "search_view_edt_search");
        return customEditText;
    }

    /**
     * Replaces any earlier callback. Null stops notifications, since both uses check for null.
     */
    public final void setCallback(SearchCallback searchCallback) {
        this.callback = searchCallback;
    }

    public final void setSearchHint(String hint) {
        KotlinIntrinsics.checkNotNullParameter(hint, "hint");
        ((CustomEditText) findCachedView(ViewIds.search_view_edt_search)).setHint(hint);
    }
}
