/*
 * First step of the waitlist form. initViews fills the relationship spinner from the
 * childRelationship string array, tints the spinner background with the primary color and wires
 * the next button. setupToolbar hides the right toolbar button and sets the step title and the
 * back icon. Views are found through findCachedView, whose cache is emptied in onDestroyView.
 * Going back from this step finishes the activity.
 */
package app.waitlist;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.LinkedHashMap;
import java.util.List;

import java.util.Arrays;
import app.base.BaseFragment;
import compat.ColorResources;
import app.resources2.ViewIds;
import app.childdocument2.ViewClickListener;
import ui.KotlinIntrinsics;

public final class WaitListStep1Fragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Maps view ids, as boxed ints, to views already found in the current root view.
     */
    public final LinkedHashMap viewCache;

    public WaitListStep1Fragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wait_list_step_1;
    }

    @Override
    public final void initViews() {
        String[] stringArray = getResources().getStringArray(R.array.childRelationship);
        KotlinIntrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray\u2026.array.childRelationship)");
        // Arrays.asList wraps the array in a fixed-size list backed by it, which is enough for an
        // adapter that only reads it.
        List list = Arrays.asList(stringArray);
        BaseActivity activityOrThrow = getActivityOrThrow();
        Spinner spinner = (Spinner) findCachedView(ViewIds.wait_list_step_1_spn_relationship);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner, "wait_list_step_1_spn_relationship");
        // item_spn_input_style is used for the closed spinner and item_spn_daily for the drop-down
        // rows.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activityOrThrow, R.layout.item_spn_input_style, list);
        arrayAdapter.setDropDownViewResource(R.layout.item_spn_daily);
        spinner.setAdapter(arrayAdapter);
        Drawable background = spinner.getBackground();
        Object colorResource = ColorResources.lock;
        // SRC_ATOP paints the primary color only over the background's opaque pixels, so the
        // drawable keeps its shape but changes color.
        background.setColorFilter(new PorterDuffColorFilter(ColorResources.ColorResolver.getColor(activityOrThrow, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_1_btn_next)).setOnClickListener(new ViewClickListener(7, this));
    }

    @Override
    public final void navigateBack() {
        super.navigateBack();
        // Here the activity is finished, while steps 2 and 3 call onBackPressed, so back from this
        // step leaves the waitlist flow.
        getActivityOrThrow().finish();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed drops references to old views, so a
        // recreated view is looked up fresh rather than served stale entries.
        clearViewCache();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_step_1);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    // Looks the view up in the fragment's root once and caches it by id
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        // On a miss, null is returned when the fragment has no view yet or the id is not in it.
        // Null is not cached, so a later call tries again.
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
