/*
 * Binds a list of OutcomeEntity rows into one shared item layout that holds both a header section
 * and an item section, and shows one half while hiding the other for each row. Header rows show
 * the primary text and a group checkbox. Item rows show a selection checkbox, an achievement
 * badge, and either the outcome text or the tag, depending on the viewType fixed at construction.
 * Tapping a header row goes to OutcomeClickListener type 0, which toggles the whole group in this
 * adapter's items and asks the adapter to rebind every row.
 */
package app.altaza;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import app.base.BaseListAdapter;
import compat.ColorResources.ColorResolver;
import app.evacuation.ClickHandler;
import adapter.StringFormatter;
import report.ReportUtils;
import app.resources2.ViewIds;

import java.util.List;
import java.util.Locale;

public final class LearningOutcomeAdapter extends BaseListAdapter {

    /**
     * This value is fixed at construction and is separate from the viewType parameter of
     * onCreateViewHolder. It decides only which text item rows show, and 6 selects the tag.
     */
    public final int viewType;

    public LearningOutcomeAdapter(int viewType, Context context, List<OutcomeEntity> items) {
        super();
        ctx = context;
        this.viewType = viewType;
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, header or not, uses the same layout, so the viewType argument is ignored
        // here. The bind step decides which half of the layout is visible.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_learning_outcome, parent, false);
        return new LearningOutcomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningOutcomeAdapter.LearningOutcomeViewHolder vh = (LearningOutcomeAdapter.LearningOutcomeViewHolder) holder;
        // items must hold only OutcomeEntity objects, because any other object fails the cast
        // below.
        Object obj = items.get(position);
        OutcomeEntity entity = (OutcomeEntity) obj;
        // Both halves get their visibility set on every bind because holders are reused. A holder
        // that last showed an item row must have its item half hidden again here, and the reverse
        // in the else branch.
        if (entity.isHeaderObject()) {
            vh.itemLayout.setVisibility(View.GONE);
            vh.headerLayout.setVisibility(View.VISIBLE);
            vh.headerView.setText(entity.getPrimary());
            vh.headerCheckBox.setChecked(entity.isSelected());
        } else {


            vh.headerLayout.setVisibility(View.GONE);
            vh.itemLayout.setVisibility(View.VISIBLE);

            // View type 6 shows the tag as a hashtag instead of the outcome text
            if (viewType != 6) {
                String text = entity.getOutcomeString().trim();
                vh.tagView.setText(text);
            } else {

                String text = StringFormatter.format(new Object[]{entity.getTag()}, 1, "#%s", "format(format, *args)");
                vh.tagView.setText(text);
            }
            vh.checkBox.setChecked(entity.isSelected());

            CustomTextView view = vh.achievedView;
            // The badge is made visible before the switch because a reused holder may still be
            // GONE from an earlier row whose achieved count was 0.
            view.setVisibility(View.VISIBLE);

            // The achieved value works as a count. 0 hides the badge, 1 shows the orange
            // working-towards label and 2 shows the green achieved label. Any other value,
            // negative ones included, takes the default branch, so 3 shows the achieved text
            // followed by " 3x" on green.
            switch (entity.getAchieved()) {
                case 1: {
                    view.setText(R.string.working_towards);
                    view.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.orange));
                    break;
                }
                case 2: {
                    view.setText(R.string.achieved);
                    view.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.green));
                    break;
                }
                case 0: {
                    view.setVisibility(View.GONE);
                    break;
                }
                default: {
                    // Locale.US keeps the count in ASCII digits whatever the device locale is.
                    String text = String.format(Locale.US, "%s %dx",
                            getContext().getString(R.string.achieved), entity.getAchieved());
                    view.setText(text);
                    view.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.green));
                    break;

                }
            }
        }

    }

    /**
     * Holds the views of one row. The constructor also attaches both click targets, so every
     * holder made by onCreateViewHolder handles taps without further setup.
     */
    public final class LearningOutcomeViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView tagView;
        public final CustomTextView headerView;
        public final RelativeLayout headerLayout;
        public final LinearLayout itemLayout;
        public final CheckBox checkBox;
        public final CheckBox headerCheckBox;
        public final CustomTextView achievedView;
        public static final int VIEW_TYPE = 0;


        public LearningOutcomeViewHolder(View view) {
            super(view);
            CustomClickTextView customClickTextView = view.findViewById(ViewIds.item_outcome_tv);
            this.tagView = customClickTextView;
            CustomTextView customTextView = view.findViewById(ViewIds.item_outcome_tv_header);
            this.headerView = customTextView;
            RelativeLayout relativeLayout = view.findViewById(ViewIds.item_outcome_rl_header);
            this.headerLayout = relativeLayout;
            LinearLayout linearLayout = view.findViewById(ViewIds.item_outcome_ll);
            this.itemLayout = linearLayout;
            CheckBox checkBox = view.findViewById(ViewIds.item_outcome_cb);
            this.checkBox = checkBox;
            CheckBox checkBox1 = view.findViewById(ViewIds.item_outcome_cb_header);
            this.headerCheckBox = checkBox1;
            CustomTextView customTextView1 = view.findViewById(ViewIds.item_outcome_tv_achieved);
            this.achievedView = customTextView1;


            LinearLayout lv = view.findViewById(ViewIds.item_outcome_ll);
            lv.setOnClickListener(new ClickHandler(2, LearningOutcomeViewHolder.this, LearningOutcomeAdapter.this));


            RelativeLayout rl = view.findViewById(ViewIds.item_outcome_rl_header);
            // OutcomeClickListener type 0 expects this holder first and the adapter second. It
            // reads the holder's adapter position when the tap happens, so the listener stays
            // correct while the holder is rebound to other rows.
            rl.setOnClickListener(new OutcomeClickListener(0, LearningOutcomeViewHolder.this, LearningOutcomeAdapter.this));
        }
    }
}
