/*
 * Loads tag choices through UploadTagPresenter, lists them in one searchable RecyclerView and
 * returns what the user ticked. initData chooses the presenter call by upload type and passes
 * along the caller's earlier choices. The view methods showOutcomes, showTags,
 * showLearningOutcomes and showUploadTag all replace allItems through showAll. For type 1 the
 * served groups are also kept in groups, in GROUP_EXTRAS order, so earlier choices can be
 * re-ticked per group and joined again on confirm. Searching only changes what the adapter shows,
 * and allItems stays whole for the next query.
 */
package au.com.dortelio.ui.learningoutcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.altaza.LearningOutcomeAdapter;
import app.altaza.LearningOutcomeView;
import app.altaza.OutcomeFilter;
import app.altaza.PhoenixCupAdapter;
import app.altaza.UploadTagPresenter;
import app.resources2.ViewIds;
import app.tasks.CallbackDispatcher;
import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks tags for a post or reflection. The caller's "intent_upload_type" says what is tagged:
 * 1 learning outcomes (grouped: learning, NQS, theorists, principles, milestones, MTOP, QLD, plus
 * Aboriginal ways and Phoenix cups), 4 Kool Kidz, 5 seven pillars, 6 hashtags, 7 the tagged
 * child's goals. The choice goes back with RESULT_OK: type 1 as joined ids per group, the others
 * as the chosen entities under "intent_tag_people".
 */
public final class LearningOutcomeActivity extends BaseViewModelActivity<LearningOutcomeView, UploadTagPresenter>
        implements LearningOutcomeView {
    public static final int DEFAULT_INDEX = 0;

    /** Result extras of the type-1 groups, in the order UploadTagEntity.getGroups serves them. */
    private static final String[] GROUP_EXTRAS = {
            "intent_upload_tagging_learning", "intent_upload_tagging_nqs", "intent_upload_tagging_theorists",
            "intent_upload_tagging_principles", "intent_upload_tagging_milestones", "intent_upload_tagging_mtop",
            "intent_upload_tagging_qld"};
    /** How UploadTagPresenter.joinSelected reads each group's items, in the same order. */
    private static final int[] GROUP_JOIN_TYPES = {1, 3, 2, 2, 0, 0, 5};

    /**
     * Defaults to 1, the grouped outcomes, when the caller sends no type.
     */
    public int uploadType = 1;
    public LearningOutcomeAdapter adapter;
    /** Every item shown, the search filters from this list. */
    public final ArrayList<OutcomeEntity> allItems = new ArrayList<>();
    /** Type 1: the items of each served group, to join them per group on confirm. */
    public final List<List<OutcomeEntity>> groups = new ArrayList<>();
    /**
     * Both lists are replaced in showUploadTag. They start empty so confirm works even if no tags
     * arrive.
     */
    public List<OutcomeEntity> aboriginalWays = new ArrayList<>();
    public List<OutcomeEntity> phoenixCups = new ArrayList<>();

    @Override
    public Class<UploadTagPresenter> getPresenterClass() {
        return UploadTagPresenter.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_learning_outcome;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.tag_learning);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        uploadType = getIntent().getIntExtra("intent_upload_type", 1);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.learning_outcome_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        adapter = new LearningOutcomeAdapter(uploadType, this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The two extra lists start hidden and appear only when showUploadTag has items for them.
        for (int id : new int[]{R.id.learning_outcome_rv_aboriginal, R.id.learning_outcome_rv_phoenix}) {
            RecyclerView list = (RecyclerView) findCachedView(id);
            list.setLayoutManager(new LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false));
            list.setVisibility(View.GONE);
        }
        ((SearchView) findCachedView(ViewIds.learning_outcome_search_view)).setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Both submitting and every keystroke filter, so the list follows the text
                        // as it is typed.
                        filter(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        filter(newText);
                        return true;
                    }
                });

        UploadTagPresenter presenter = getPresenter();
        // Types 4 and 5 also go through getUploadTags, and showUploadTag then takes their own list
        // from the same entity.
        switch (uploadType) {
            case 6:
                presenter.getCustomTags(outcomesExtra("intent_tag_people"));
                break;
            case 7:
                // The child id may be null, and it is passed on as it is.
                presenter.getChildGoals(getIntent().getStringExtra("intent_upload_link_to"),
                        outcomesExtra("intent_tag_people"));
                break;
            default: {
                // The titles of the seven groups, in the same order as GROUP_EXTRAS.
                String[] groupNames = {
                        getString(R.string.tag_learning), getString(R.string.upload_nqs),
                        getString(R.string.tagging_theorists), getString(R.string.tagging_principles),
                        getString(R.string.tagging_milestones), getString(R.string.mtop_outcomes),
                        getString(R.string.qld_kindergarten_outcome)};
                presenter.getUploadTags(this, groupNames, outcomesExtra("intent_upload_tagging_aboriginal"),
                        outcomesExtra("intent_upload_phoenix_cups"));
                break;
            }
        }
    }

    /** An ArrayList of outcomes sent by the caller, or an empty one. */
    private ArrayList<OutcomeEntity> outcomesExtra(String key) {
        // A non-List extra and any element that is not an OutcomeEntity are dropped, so a missing
        // extra gives an empty list.
        Serializable extra = getIntent().getSerializableExtra(key);
        ArrayList<OutcomeEntity> list = new ArrayList<>();
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof OutcomeEntity) {
                    list.add((OutcomeEntity) item);
                }
            }
        }
        return list;
    }

    /** The keys chosen before for a type-1 group, as sent in a joined extra. */
    private Set<String> joinedExtra(String key) {
        String joined = getIntent().getStringExtra(key);
        Set<String> keys = new HashSet<>();
        if (joined != null && !joined.isEmpty()) {
            // Commas and semicolons both split: "a,b;c" gives a, b and c. Spaces are kept, so "a,
            // b" gives "a" and " b".
            keys.addAll(Arrays.asList(joined.split("[,;]")));
        }
        return keys;
    }

    /** Shows the items matching the search text; CallbackDispatcher kind 2 hands them back. */
    public void filter(String query) {
        // No scheduler is set, so the filter runs at once on the calling thread. A null query
        // counts as empty, which shows the full list again.
        Observable.fromIterable(new ArrayList<>(allItems))
                .filter(new OutcomeFilter(this, query != null ? query : ""))
                .toList()
                .subscribe(new CallbackDispatcher(2, this));
    }

    /**
     * Replaces the adapter's whole list and redraws every row.
     */
    public void updateRecyclerAdapter(List list, boolean isRefresh) {
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void showAll(List<OutcomeEntity> items) {
        allItems.clear();
        if (items != null) {
            allItems.addAll(items);
        }
        // The adapter gets a new list, so later filtering never changes allItems through it.
        updateRecyclerAdapter(new ArrayList<>(allItems), true);
    }

    @Override
    public void showOutcomes(ArrayList<OutcomeEntity> items) {
        showAll(items);
    }

    @Override
    public void showTags(List<String> tags) {
        ArrayList<OutcomeEntity> items = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                // Each plain tag becomes an entity whose text and tag are both the tag string.
                OutcomeEntity entity = new OutcomeEntity(tag);
                entity.setTag(tag);
                items.add(entity);
            }
        }
        showAll(items);
    }

    @Override
    public void showLearningOutcomes(List<OutcomeEntity> items, boolean isRefresh) {
        showAll(items);
    }

    @Override
    public void showUploadTag(UploadTagEntity entity) {
        if (entity == null) {
            return;
        }
        // Types 4 and 5 take one flat list from the entity; any other type that reaches here is
        // handled as type 1 groups.
        if (uploadType == 4 || uploadType == 5) {
            List<OutcomeEntity> served = uploadType == 4 ? entity.getKoolKidz() : entity.getSevenPillars();
            List<OutcomeEntity> items = served != null ? served : new ArrayList<>();
            // Chosen before when the caller's list holds an entity with the same text.
            for (OutcomeEntity chosen : outcomesExtra("intent_tag_people")) {
                for (OutcomeEntity item : items) {
                    // Matching is by exact outcome text, so every served item with that text is
                    // ticked.
                    if (item.getOutcomeString().equals(chosen.getOutcomeString())) {
                        item.setSelected(true);
                    }
                }
            }
            showAll(items);
            return;
        }
        groups.clear();
        ArrayList<OutcomeEntity> items = new ArrayList<>();
        List<List<OutcomeEntity>> served = entity.getGroups();
        // served.size() must not exceed seven, the length of GROUP_EXTRAS, because i indexes that
        // array directly.
        for (int i = 0; i < served.size(); i++) {
            List<OutcomeEntity> group = served.get(i);
            Set<String> chosen = joinedExtra(GROUP_EXTRAS[i]);
            for (OutcomeEntity item : group) {
                // Headers are never ticked. Any other item is ticked when the key it would join to
                // is among the earlier keys.
                if (!item.isHeaderObject() && chosen.contains(keyOf(GROUP_JOIN_TYPES[i], item))) {
                    item.setSelected(true);
                }
            }
            // Every item, headers included, goes into both the group and the flat list; the flat
            // list is what the adapter and the search show.
            groups.add(group);
            items.addAll(group);
        }
        showAll(items);
        aboriginalWays = entity.getAboriginalWays() != null ? entity.getAboriginalWays() : new ArrayList<>();
        phoenixCups = entity.getPhoenixCups() != null ? entity.getPhoenixCups() : new ArrayList<>();
        showExtraList(R.id.learning_outcome_rv_aboriginal, aboriginalWays);
        showExtraList(R.id.learning_outcome_rv_phoenix, phoenixCups);
    }

    /** The key joinSelected gives the item of a group when it is chosen. */
    private static String keyOf(int joinType, OutcomeEntity item) {
        // The item is marked selected for the call so joinSelected yields its key whatever its
        // state. The state is then restored, so the ticks on screen do not change.
        boolean selected = item.isSelected();
        item.setSelected(true);
        String key = UploadTagPresenter.joinSelected(joinType, java.util.Collections.singletonList(item));
        item.setSelected(selected);
        return key;
    }

    private void showExtraList(int id, List<OutcomeEntity> items) {
        RecyclerView list = (RecyclerView) findCachedView(id);
        // An empty list hides the view and leaves any earlier adapter in place.
        if (items.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        list.setAdapter(new PhoenixCupAdapter(this, items));
        list.setVisibility(View.VISIBLE);
    }

    /** The confirm button: returns the choice to the caller. */
    @Override
    public void onRightButtonClick() {
        Intent result = new Intent();
        if (uploadType == 1) {
            // Bounded by both lengths, so fewer served groups than extras just sends fewer extras.
            for (int i = 0; i < groups.size() && i < GROUP_EXTRAS.length; i++) {
                result.putExtra(GROUP_EXTRAS[i], UploadTagPresenter.joinSelected(GROUP_JOIN_TYPES[i], groups.get(i)));
            }
            // These two lists go back as chosen entities, not as joined strings.
            result.putExtra("intent_upload_tagging_aboriginal", selected(aboriginalWays));
            result.putExtra("intent_upload_phoenix_cups", selected(phoenixCups));
        } else {
            // Reads allItems rather than the filtered rows, so a choice hidden by the current
            // search is still returned.
            result.putExtra("intent_tag_people", selected(allItems));
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private static ArrayList<OutcomeEntity> selected(List<OutcomeEntity> items) {
        ArrayList<OutcomeEntity> chosen = new ArrayList<>();
        for (OutcomeEntity item : items) {
            // Headers are left out even when they are marked selected.
            if (item.isSelected() && !item.isHeaderObject()) {
                chosen.add(item);
            }
        }
        return chosen;
    }

    @Override
    public void hideKeyboardAndFinish() {
        // Cancelling still passes an empty Intent, so the caller gets data that is not null.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }
}
