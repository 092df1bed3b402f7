/*
 * Second step of the waitlist form. It has two rows of five weekday checkboxes, Monday to Friday,
 * with ids ending in _1 and _2, plus age and gender spinners for each suffix. initViews gathers
 * the checkboxes into firstWeekDays and secondWeekDays, fills both age spinners from childAge and
 * both gender spinners from childGender, and wires the add and next buttons. Both lists are set
 * only in initViews, so they stay null until it runs. Back navigation hands off to the activity's
 * onBackPressed.
 */
package app.waitlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.LinkedHashMap;
import java.util.List;

import app.analytics.CollectionUtils;

import java.util.Arrays;

import app.attendance.ViewClickListener;

import app.attendance.FormClickListener;

import app.base.BaseFragment;
import app.resources2.ViewIds;
import app.config.UiUtils;
import ui.KotlinIntrinsics;

public final class WaitListStep2Fragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The five checkboxes with ids ending in _1, in Monday-to-Friday order; null until initViews
     * runs.
     */
    public List<? extends CheckBox> firstWeekDays;
    /**
     * The five checkboxes with ids ending in _2, in the same order as firstWeekDays; null until
     * initViews runs.
     */
    public List<? extends CheckBox> secondWeekDays;
    /**
     * Maps view ids, as boxed ints, to views already found in the current root view.
     */
    public final LinkedHashMap viewCache;

    public WaitListStep2Fragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wait_list_step_2;
    }

    @Override
    public final void initViews() {
        // The array order fixes each day's index, so index 0 is Monday and index 4 is Friday, and
        // the same index lines up across both lists.
        this.firstWeekDays = CollectionUtils.listOf(new CheckBox[]{(CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_mon_1), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_tue_1), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_wed_1), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_thu_1), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_fri_1)});
        this.secondWeekDays = CollectionUtils.listOf(new CheckBox[]{(CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_mon_2), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_tue_2), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_wed_2), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_thu_2), (CheckBox) findCachedView(ViewIds.wait_list_step_2_cb_day_fri_2)});
        String[] stringArray = getResources().getStringArray(R.array.childAge);
        KotlinIntrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.childAge)");
        // This one age list feeds both age spinners, and the gender list below likewise feeds both
        // gender spinners.
        List list = Arrays.asList(stringArray);
        String[] stringArray2 = getResources().getStringArray(R.array.childGender);
        KotlinIntrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray(R.array.childGender)");
        List list2 = Arrays.asList(stringArray2);
        BaseActivity activity = getActivityOrThrow();
        Spinner spinner = (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_2);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner, "wait_list_step_2_spn_age_2");
        UiUtils.setupSpinnerAdapter(activity, spinner, R.layout.item_spn_daily, R.layout.item_spn_input_style, list);
        BaseActivity activity2 = getActivityOrThrow();
        Spinner spinner2 = (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_2);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner2, "wait_list_step_2_spn_gender_2");
        UiUtils.setupSpinnerAdapter(activity2, spinner2, R.layout.item_spn_input_style, R.layout.item_spn_daily, list2);
        BaseActivity activity3 = getActivityOrThrow();
        Spinner spinner3 = (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_age_1);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner3, "wait_list_step_2_spn_age_1");
        UiUtils.setupSpinnerAdapter(activity3, spinner3, R.layout.item_spn_input_style, R.layout.item_spn_daily, list);
        BaseActivity activity4 = getActivityOrThrow();
        Spinner spinner4 = (Spinner) findCachedView(ViewIds.wait_list_step_2_spn_gender_1);
        KotlinIntrinsics.checkNotNullExpressionValue(spinner4, "wait_list_step_2_spn_gender_1");
        UiUtils.setupSpinnerAdapter(activity4, spinner4, R.layout.item_spn_input_style, R.layout.item_spn_daily, list2);
        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_2_btn_add)).setOnClickListener(new FormClickListener(this, 10));
        ((CustomClickTextView) findCachedView(ViewIds.wait_list_step_2_btn_next)).setOnClickListener(new ViewClickListener(9, this));
    }

    @Override
    public final void navigateBack() {
        super.navigateBack();
        // onBackPressed hands the back step to the activity, whereas step 1 finishes it.
        getActivityOrThrow().onBackPressed();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed means a recreated view is looked up fresh
        // instead of returning stale views.
        clearViewCache();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_step_2);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    // Looks the view up in the fragment's root once and caches it by id
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        // On a miss, null is returned when there is no root view or the id is absent. Null is not
        // cached, so the next call looks again.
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
