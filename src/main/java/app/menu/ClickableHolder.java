package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu2.TreeParent;

import ui.KotlinIntrinsics;

public class ClickableHolder<P extends TreeParent<T>, T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public SelectionListener listener;
    public P presenter;
    public boolean selected;

    public ClickableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        KotlinIntrinsics.checkNotNullParameter(v, "v");
        if (selected) {
            selected = false;
            onSelectionChanged(true);
            SelectionListener listener = this.listener;
            if (listener != null) {
                listener.onDeselected(getAdapterPosition());
            }
        }
        else {
            selected = true;
            onSelectionChanged(false);
            SelectionListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(getAdapterPosition());
            }
        }
    }

    // Called with true when the holder was selected and is now deselected.
    public void onSelectionChanged(boolean wasSelected) {
    }

    /**
     * Receives the adapter position after each toggle; whichever method is called matches the new
     * state.
     */
    public interface SelectionListener {
        void onDeselected(int i);

        void onSelected(int i);
    }
}
