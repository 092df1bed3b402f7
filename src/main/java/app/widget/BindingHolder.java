/*
 * Row holder that stores the binding object created with the row view. The binding is held as
 * Object, so callers cast it back to the type they created.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row holder that keeps the binding of the row's views.
 */
public class BindingHolder extends RecyclerView.ViewHolder {
    public final Object binding;

    public BindingHolder(View itemView, Object binding) {
        super(itemView);
        this.binding = binding;
    }
}
