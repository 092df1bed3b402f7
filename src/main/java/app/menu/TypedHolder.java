/*
 * A RecyclerView holder that stores one content value and a binder reference, both public and null
 * until assigned.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TypedHolder<T> extends RecyclerView.ViewHolder {

    public MenuAdapter<?, ?, ?, ?> binder;

    public T content;

    public TypedHolder(View itemView) {
        super(itemView);
    }
}
