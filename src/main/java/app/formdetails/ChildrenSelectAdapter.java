/*
 * Lists BaseEntity items as checkbox rows whose box mirrors isChecked and whose label is the group
 * title. onCreateViewHolder inflates item_form_details_select_children into a ChildrenViewHolder
 * that caches both views. onBindViewHolder fills them and gives the checkbox a new
 * ActionClickListener of kind 2 holding the row's entity.
 */
package app.formdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.camera.ActionClickListener;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

public final class ChildrenSelectAdapter extends BaseListAdapter<BaseEntity> {

    public final class ChildrenViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final CustomTextView nameView;

        public ChildrenViewHolder(View view) {
            super(view);
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_form_details_cbx_select_children);
            this.checkBox = checkBox;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_form_details_text_children_name);
            this.nameView = customTextView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChildrenViewHolder childrenViewHolder = (ChildrenViewHolder) holder;
        // Each item must be a BaseEntity, or the cast throws ClassCastException.
        Object item = this.items.get(i);
        BaseEntity baseEntity = (BaseEntity) item;
        boolean checked = baseEntity.isChecked();
        CheckBox viewById = childrenViewHolder.checkBox;
        // The checked state is set on every bind, so a recycled box never shows the previous
        // item's state.
        viewById.setChecked(checked);
        childrenViewHolder.nameView.setText(baseEntity.getGroupTitle());
        // The listener is replaced on each bind so that clicks act on the entity currently shown
        // rather than on one bound earlier.
        viewById.setOnClickListener(new ActionClickListener(2, baseEntity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The viewType i is ignored. Every row is inflated from the same layout without attaching
        // to the list.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_form_details_select_children, recyclerView, false);
        return new ChildrenViewHolder(inflate);
    }

    /**
     * The raw list is handed straight to setItems.
     */
    public ChildrenSelectAdapter(ArrayList list) {
        setItems(list);
    }
}
