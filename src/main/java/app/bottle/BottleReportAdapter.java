/*
 * Binds bottle report rows into RecyclerView items. Each item shows the child's avatar and name,
 * an amount spinner and a note field. Edits flow back into the same ReportEntity objects held in
 * the adapter's items list: the spinner listener writes the chosen amount and the note watcher
 * writes the note text. That list is therefore also the form state that BottleReportFragment
 * serializes when saving. The spinner choices are built once in the constructor and shared by
 * every view holder, and binding maps a stored amount back to a spinner index by dividing by five.
 */
package app.bottle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;

import text.KotlinStringReplacer;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import androidx.core.content.ContextCompat;

import report.ReportUtils;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class BottleReportAdapter extends BaseListAdapter {

    /**
     * Spinner choices shared by all rows: an empty entry at index 0, then "5" to "500" in steps of
     * 5, 101 entries in all. Index k (k ≥ 1) holds 5k, which is why binding uses amount / 5 as the
     * index.
     */
    public final ArrayList amountOptions;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottleViewHolder bottleHolder = (BottleViewHolder) holder;
        Object obj = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        ReportEntity report = (ReportEntity) obj;
        UiUtils.loadImage(this.getContext(), bottleHolder.avatarView, report.getChildId(), "children", false);
        String name = report.getChild();
        KotlinIntrinsics.checkNotNull(name);
        // A name containing "*" is shown without the asterisks and with the allergy drawable in
        // the end position. Otherwise the drawables are cleared, so a recycled holder does not
        // keep the icon from a previous child.
        if (StringUtils.contains(name, "*", false)) {
            name = KotlinStringReplacer.replace(name, "*", "");
            bottleHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_allergy, 0);
        } else {
            bottleHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        bottleHolder.nameView.setText(name);
        // Setting the text also fires the note TextWatcher, which copies the same text back into
        // the item at the holder's position.
        bottleHolder.noteEdit.setText(report.getNote());
        // The stored amount becomes a spinner index. For example, 25 gives index 5 ("25"), and 0
        // gives index 0, the blank entry. A value that is not a multiple of 5 rounds down, so 27
        // also selects "25".
        bottleHolder.amountSpinner.setSelection(report.getAmount() / 5);
    }

    /**
     * Every row uses the single item_report_bottle layout; there is no view-type switch.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_report_bottle, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new BottleViewHolder(view);
    }

    /**
     * Holds one row's views. Its constructor wires the spinner and note field so that user edits
     * update the item at the holder's current adapter position rather than the position it was
     * first bound to.
     */
    public final class BottleViewHolder extends RecyclerView.ViewHolder {

        public final CircularImageView avatarView;

        public final Spinner amountSpinner;

        public final CustomEditText noteEdit;

        public final CustomClickTextView nameView;

        public BottleViewHolder(View view) {
            super(view);
            CustomClickTextView nameText = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(nameText, "itemView.item_report_tv_name");
            this.nameView = nameText;
            CircularImageView avatar = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(avatar, "itemView.item_report_imv_avatar");
            this.avatarView = avatar;
            Spinner spinner = (Spinner) view.findViewById(ViewIds.item_report_bottle_spn);
            KotlinIntrinsics.checkNotNullExpressionValue(spinner, "itemView.item_report_bottle_spn");
            this.amountSpinner = spinner;
            CustomEditText noteText = (CustomEditText) view.findViewById(ViewIds.item_report_bottle_edt_note);
            KotlinIntrinsics.checkNotNullExpressionValue(noteText, "itemView.item_report_bottle_edt_note");
            this.noteEdit = noteText;
            Context ctx = BottleReportAdapter.this.getContext();
            // Each holder gets its own ArrayAdapter, but all of them read the one amountOptions
            // list.
            ArrayAdapter arrayAdapter = new ArrayAdapter(ctx, R.layout.item_spn_bottle, BottleReportAdapter.this.amountOptions);
            spinner.setAdapter(arrayAdapter);
            // Tints the spinner background with colorPrimary. SRC_ATOP keeps the drawable's shape
            // and replaces only its colour.
            spinner.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is range-checked because the listener can fire while the holder
                    // has no valid adapter position, in which case getAdapterPosition returns -1.
                    if ((BottleViewHolder.this.getAdapterPosition() < BottleReportAdapter.this.items.size()) && BottleViewHolder.this.getAdapterPosition() >= 0) {
                        Object obj = BottleReportAdapter.this.items.get(BottleViewHolder.this.getAdapterPosition());
                        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
                        ReportEntity report = (ReportEntity) obj;
                        String amount = BottleViewHolder.this.amountSpinner.getSelectedItem().toString();
                        // trim leading and trailing whitespace
                        int length = amount.length() - 1;
                        int i = 0;
                        boolean z = false;
                        // The first phase advances i past leading characters at or below ' '. Once
                        // a visible character sets z, the loop moves length back past trailing
                        // ones. For " 25 ", i stops at 1 and length at 2, giving "25".
                        while (i <= length) {
                            boolean z2 = KotlinIntrinsics.compare(amount.charAt(!z ? i : length), 32) <= 0;
                            if (!z) {
                                if (!z2) {
                                    z = true;
                                } else {
                                    i++;
                                }
                            } else {
                                if (!z2) {
                                    break;
                                }
                                length--;
                            }
                        }
                        String trimmed = amount.subSequence(i, length + 1).toString();
                        // The blank first option trims to "", so choosing it leaves the stored
                        // amount unchanged rather than setting it to zero.
                        if (trimmed.length() > 0) {
                            // Every other option is a digit string, so "35" stores 35.
                            report.setAmount(Integer.parseInt(trimmed));
                        }
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> parent) {
                }
            });
            noteText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke copies the whole field text into the item at the holder's
                    // current position.
                    Object obj = BottleReportAdapter.this.items.get(BottleViewHolder.this.getAdapterPosition());
                    KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
                    ((ReportEntity) obj).setNote(BottleViewHolder.this.noteEdit.getText().toString());
                }
            });
        }
    }

    /**
     * itemClick must be non-null. The activity becomes the context, reports becomes the items
     * list, and the amount options are filled after both are set.
     */
    public BottleReportAdapter(BaseActivity activity, OnItemClickListener itemClick, List reports) {
        super();
        KotlinIntrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.ctx = activity;
        setItems(reports);
        this.listener = itemClick;
        this.amountOptions = new ArrayList();
        amountOptions.add("");
        // Runs 100 times, adding "5", "10", … "500" after the blank entry.
        for (int i = 5; i <= 500; i += 5) {
            amountOptions.add(String.valueOf(i));
        }
    }
}
