/*
 * Shows medication entries in a RecyclerView, one row per entry, with the name, the child value
 * and the date added. Each row's parent layout gets a MultiClickListener built from this adapter
 * and the row's holder. The adapter's listener is the context passed in, so that context must
 * implement OnItemClickListener.
 */
package medication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.report.upload.MultiClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

import java.util.List;

public final class MedicationAdapter extends BaseListAdapter {

    /**
     * Looks up the row's three text views once, when the holder is created, so that binding only
     * sets their text. Each lookup is checked, so an item layout without one of these ids fails
     * here.
     */
    public final class MedicationViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final CustomClickTextView nameView;
        public final CustomClickTextView commentView;
        public final CustomClickTextView timeView;

        public MedicationViewHolder(View view2) {
            super(view2);

            CustomClickTextView customClickTextView = view2.findViewById(ViewIds.item_medication_list_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView, "view.item_medication_list_tv_name");
            this.nameView = customClickTextView;
            CustomClickTextView customClickTextView2 = view2.findViewById(ViewIds.item_medication_list_tv_comment);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView2, "view.item_medication_list_tv_comment");
            this.commentView = customClickTextView2;
            CustomClickTextView customClickTextView3 = view2.findViewById(ViewIds.item_medication_list_tv_time);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView3, "view.item_medication_list_tv_time");
            this.timeView = customClickTextView3;
            ((RelativeLayout) view2.findViewById(ViewIds.item_medication_list_parent)).setOnClickListener(new MultiClickListener(2, MedicationAdapter.this, this));
        }
    }

    /**
     * Stores the items and the context. The context is cast to OnItemClickListener, so an activity
     * that does not implement it throws a ClassCastException here.
     */
    public MedicationAdapter(Context context, List<MedicationEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(context, "ctx");
        KotlinIntrinsics.checkNotNullParameter(list, "medications");

        ctx = context;
        setItems(list);
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The stored context is replaced with the RecyclerView's own context before the row is
        // inflated.
        ctx = context;
        // attachToRoot is false because the RecyclerView attaches each row view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_medication_list, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MedicationViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MedicationEntity medicationEntity = (MedicationEntity) this.items.get(i);
        KotlinIntrinsics.checkNotNullExpressionValue(medicationEntity, "adapterItems[position]");
        MedicationEntity medicationEntity2 = medicationEntity;
        // This cast holds because onCreateViewHolder only ever creates MedicationViewHolder.
        MedicationViewHolder medicationViewHolder = (MedicationViewHolder) viewHolder;
        medicationViewHolder.nameView.setText(medicationEntity2.getMedicationName());
        medicationViewHolder.commentView.setText(medicationEntity2.getChild());
        // With no date added, the time view is cleared so a recycled row does not show the
        // previous item's date.
        if (medicationEntity2.getDateAdded() != null) {
            // The date is formatted with the pattern "dd MMM, yyyy": a two-digit day, a short
            // month name and a four-digit year.
            String dateString = medicationEntity2.getDateAdded().getDateString("dd MMM, yyyy");
            medicationViewHolder.timeView.setText(dateString);
        } else {
            medicationViewHolder.timeView.setText("");
        }
    }
}
