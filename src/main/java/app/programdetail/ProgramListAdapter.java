/*
 * Renders the program items of the program detail screen. The constructor stores the two display
 * flags and gives the activity to BaseListAdapter as both context and listener. k inflates
 * item_program_detail_program into a ProgramViewHolder, whose constructor finds every child view
 * once and wires the evaluation button and the item's click area to listeners. j then picks one of
 * two layouts per item: a header row for items flagged as checked, or a full row. The full row has
 * the category, the learning experience, a completion box, the evaluation text and a nested
 * EvaluationImageAdapter for the evaluation media.
 */
package app.programdetail;

import android.content.SharedPreferences;
import android.text.util.Linkify;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.checklist.ChecklistClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import library.ItemClickListener;

import report.ReportUtils;

public final class ProgramListAdapter extends BaseListAdapter {
    /**
     * When true, the completion box shows and the row is not drawn as selected.
     */
    public final boolean showCheckbox;
    /**
     * When true, the evaluation text stays hidden whatever the user type.
     */
    public final boolean readOnly;

    public ProgramListAdapter(final boolean showCheckbox, final boolean readOnly, List programs, final ProgramDetailActivity listener) {
        xm.i_2.f(programs, "programs");
        this.showCheckbox = showCheckbox;
        this.readOnly = readOnly;
        super.ctx = listener;
        super.setItems(programs);
        super.listener = listener;
    }

    @Override
    public final void j(final RecyclerView.ViewHolder holder, final int n) {
        final ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
        final Object item = this.items.get(n);
        xm.i_2.e(item, "adapterItems[position]");
        final ProgramEntity.Program program2 = (ProgramEntity.Program) item;
        final CustomTextView evaluationView = viewHolder.evaluationView;
        final CustomTextView categoryView = viewHolder.categoryView;
        final CustomTextView headerView = viewHolder.headerView;
        final CustomTextView experienceView = viewHolder.experienceView;
        final View frontLayout = viewHolder.frontLayout;
        final CheckBox checkBox = viewHolder.checkBox;
        // isChecked marks a group header row here: only the group title shows, and the early
        // return skips the rest of the binding.
        if (program2.isChecked()) {
            frontLayout.setSelected(true);
            categoryView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            experienceView.setVisibility(View.GONE);
            evaluationView.setVisibility(View.GONE);
            viewHolder.mediaRecycler.setVisibility(View.GONE);
            headerView.setText(program2.getGroupTitle());
            return;
        }
        headerView.setVisibility(View.GONE);
        categoryView.setVisibility(View.VISIBLE);
        experienceView.setVisibility(View.VISIBLE);
        // 0 is View.VISIBLE and 8 is View.GONE, the same values n2 takes below.
        checkBox.setVisibility(this.showCheckbox ? 0 : 8);
        final SharedPreferences preferences = AppPrefs.preferences;
        String s = "";
        String string;
        // A null preferences object and a missing key both end as the empty string in s.
        if (preferences != null) {
            string = preferences.getString("pref_user_type", "");
        }
        else {
            string = null;
        }
        if (string != null) {
            s = string;
        }
        // The evaluation is hidden for parents, in read-only mode and when there is none.
        int n2;
        // Example: an empty user type gives 8 without reading the evaluation. A type for which the
        // "parent" check is false, with readOnly false and evaluation "Good", gives 0.
        if (s.length() != 0 && !cn.i_2.I(s, "parent", true) && !this.readOnly) {
            final String evaluation = program2.getEvaluation();
            if (evaluation != null && evaluation.length() != 0) {
                n2 = 0;
            }
            else {
                n2 = 8;
            }
        }
        else {
            n2 = 8;
        }
        evaluationView.setVisibility(n2);
        // Rows look selected only when no completion box is shown.
        frontLayout.setSelected(!this.showCheckbox);
        categoryView.setText(program2.getCategory());
        experienceView.setText(program2.getLearningExperience());
        checkBox.setChecked(program2.getCompleted());
        // The string is built even when the evaluation is null, giving the label followed by
        // "null". That text only shows when the check above found a non-empty evaluation.
        final String string2 = String.format("%s: %s",
                Arrays.copyOf(new Object[] { this.getContext().getString(R.string.evaluation), program2.getEvaluation() }, 2));
        xm.i_2.e(string2, "format(format, *args)");
        evaluationView.setText(string2);
        // 1 is Linkify.WEB_URLS, so web addresses in the learning experience become clickable.
        Linkify.addLinks(experienceView, 1);
        final String evaluationMediaUrl = program2.getEvaluationMediaUrl();
        List mediaUrls = null;
        // A null media string leaves mediaUrls null, so the nested list is hidden.
        if (evaluationMediaUrl != null) {
            mediaUrls = cn.m_2.d0(evaluationMediaUrl, new String[] { "," });
        }
        final Collection collection = (Collection) mediaUrls;
        final RecyclerView mediaRecycler = viewHolder.mediaRecycler;
        if (collection == null || collection.isEmpty()) {
            mediaRecycler.setVisibility(View.GONE);
        }
        else {
            mediaRecycler.setVisibility(View.VISIBLE);
            // A new nested adapter is created on every bind. It gets both the list derived from
            // the media string and the full string, which its click listener forwards to the
            // preview.
            mediaRecycler.setAdapter(new EvaluationImageAdapter(this.getContext(), program2.getEvaluationMediaUrl(), mediaUrls));
        }
    }

    @Override
    public final RecyclerView.ViewHolder k(final RecyclerView parent, final int n) {
        final View inflateItem = ReportUtils.inflateItem(parent, "parent", R.layout.item_program_detail_program, parent, false);
        xm.i_2.e(inflateItem, "view");
        return new ProgramViewHolder(inflateItem);
    }

    public final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_DEFAULT = 0;
        public final CheckBox checkBox;
        public final CustomTextView headerView;
        public final CustomTextView categoryView;
        public final CustomTextView experienceView;
        public final ConstraintLayout frontLayout;
        public final CustomTextView evaluationView;
        public final RecyclerView mediaRecycler;

        /**
         * Views are found once here, so binding reads fields instead of searching the layout each
         * time.
         */
        public ProgramViewHolder(final View view) {
            super(view);
            final CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_program_detail_cb);
            xm.i_2.e(checkBox, "view.item_program_detail_cb");
            this.checkBox = checkBox;
            final CustomTextView headerView = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_header);
            xm.i_2.e(headerView, "view.item_program_detail_tv_header");
            this.headerView = headerView;
            final CustomTextView categoryView = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_category);
            xm.i_2.e(categoryView, "view.item_program_detail_tv_category");
            this.categoryView = categoryView;
            final CustomTextView experienceView = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_experience);
            xm.i_2.e(experienceView, "view.item_program_detail_tv_experience");
            this.experienceView = experienceView;
            final ConstraintLayout frontLayout = (ConstraintLayout) view.findViewById(ViewIds.item_program_detail_view_front);
            xm.i_2.e(frontLayout, "view.item_program_detail_view_front");
            this.frontLayout = frontLayout;
            final CustomTextView evaluationView = (CustomTextView) view.findViewById(ViewIds.item_program_detail_tv_evaluation);
            xm.i_2.e(evaluationView, "view.item_program_detail_tv_evaluation");
            this.evaluationView = evaluationView;
            final RecyclerView mediaRecycler = (RecyclerView) view.findViewById(ViewIds.item_program_detail_rev_images);
            xm.i_2.e(mediaRecycler, "view.item_program_detail_rev_images");
            this.mediaRecycler = mediaRecycler;
            final View btn_evaluation = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_btn_evaluation);
            xm.i_2.e(btn_evaluation, "view.item_curriculum_btn_evaluation");
            // Both listeners get this adapter and this holder. The evaluation button uses
            // ItemClickListener with 1, and the click area uses ChecklistClickListener with 2.
            btn_evaluation.setOnClickListener(new ItemClickListener(ProgramListAdapter.this, this, 1));
            view.findViewById(ViewIds.item_program_detail_view_click).setOnClickListener(new ChecklistClickListener(2, ProgramListAdapter.this, this));
        }
    }
}
