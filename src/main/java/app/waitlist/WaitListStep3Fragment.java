/*
 * Third waitlist step. Its next button's click goes to an ActionClickListener3 built from 10 and
 * this fragment. The toolbar shows the step 3 title with a back icon and a hidden right button. As
 * in the other steps, found views are cached by id until onDestroyView clears them, and back
 * navigation hands off to the activity's onBackPressed.
 */
package app.waitlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.attendance.ActionClickListener3;

import java.util.LinkedHashMap;

import app.base.BaseFragment;
import app.resources2.ViewIds;

public final class WaitListStep3Fragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Maps view ids, as boxed ints, to views already found in the current root view, for reuse
     * until the view is destroyed.
     */
    public final LinkedHashMap viewCache;

    public WaitListStep3Fragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wait_list_step_3;
    }

    @Override
    public final void initViews() {
        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_3_btn_next)).setOnClickListener(new ActionClickListener3(10, this));
    }

    @Override
    public final void navigateBack() {
        super.navigateBack();
        // Going back returns through the activity's back handling rather than finishing it.
        getActivityOrThrow().onBackPressed();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_step_3);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    // Looks the view up in the fragment's root once and caches it by id
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        // A miss gives null when there is no root view or the id is absent, and because null is
        // not stored, a later call looks again.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
