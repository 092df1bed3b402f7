/*
 * Shows forms in a RecyclerView, with each row giving a FormBuilderEntity's name and description.
 * The constructor casts the context to OnItemClickListener and stores it as the listener, so the
 * context must implement that interface. Each FormViewHolder finds its two text views once and
 * attaches a MultiClickListener with code 2 to the whole row, passing the adapter and the holder.
 */
package forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.MultiClickListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import ui.KotlinIntrinsics;

import java.util.List;

public final class FormBuilderAdapter
        extends BaseListAdapter {
    public FormBuilderAdapter(Context context, List<FormBuilderEntity> forms) {
        super();

        KotlinIntrinsics.checkNotNullParameter(context, "ctx");
        KotlinIntrinsics.checkNotNullParameter(forms, "forms");
        this.ctx = context;
        setItems(forms);
        // A context that does not implement OnItemClickListener makes this cast throw
        // ClassCastException during construction.
        listener = (OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormBuilderAdapter.FormViewHolder viewHolder = (FormBuilderAdapter.FormViewHolder) holder;
        // Items are cast to FormBuilderEntity, matching the list type the constructor accepts.
        Object item = items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        FormBuilderEntity form = (FormBuilderEntity) item;
        viewHolder.nameView.setText(form.getFormName());
        viewHolder.descriptionView.setText(form.getFormDescription());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated against the parent without attaching it, so its layout params come
        // from the parent while the RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.item_form_builder, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026m_builder, parent, false)");
        return new FormBuilderAdapter.FormViewHolder(itemView);
    }

    public final class FormViewHolder
            extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final CustomClickTextView nameView;
        public final CustomClickTextView descriptionView;

        public FormViewHolder(View view) {
            super(view);

            CustomClickTextView nameView = (CustomClickTextView) view.findViewById(ViewIds.item_form_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(nameView, "view.item_form_tv_name");
            this.nameView = nameView;

            CustomClickTextView descriptionView = (CustomClickTextView) view.findViewById(ViewIds.item_form_tv_description);
            KotlinIntrinsics.checkNotNullExpressionValue(descriptionView, "view.item_form_tv_description");
            this.descriptionView = descriptionView;

            // The click target is the whole row, not just the text views.
            view.setOnClickListener(new MultiClickListener(2, FormBuilderAdapter.this, this));
        }
    }
}
