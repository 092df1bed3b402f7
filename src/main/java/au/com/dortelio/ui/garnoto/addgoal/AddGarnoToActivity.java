/*
 * Shows the activity_add_child_goal layout under a toolbar titled add_child_goal. Its presenter
 * class is EmptyModel, and it wires no listeners or data of its own. findCachedView caches
 * findViewById results by id and stores only views that were found.
 */
package au.com.dortelio.ui.garnoto.addgoal;

import android.view.View;

import app.model2.EmptyModel;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddGarnoToActivity extends BaseViewModelActivity<app.mvp.BaseView, EmptyModel> {

    public final LinkedHashMap<Integer, View> _$_findViewCache;

    public AddGarnoToActivity() {
        this._$_findViewCache = new LinkedHashMap<>();

    }

    @Override
    public final Class<EmptyModel> getPresenterClass() {
        return EmptyModel.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_add_child_goal;
    }

    @Override
    public final void setupToolbar() {
        // The title is set after the base setup, so it replaces any title the base class set.
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.add_child_goal);

    }

    @Override
    public final View findCachedView(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // A cache miss falls back to findViewById; a null result is returned without being cached.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

}
